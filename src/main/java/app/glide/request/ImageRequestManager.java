/*
 * Subclasses h so that requests it starts are ImageRequestBuilder instances: d constructs one, and
 * o and q start from g() and cast. Options given to u are always passed up as ImageRequestOptions.
 */
package app.glide.request;

import android.content.Context;
import android.graphics.Bitmap;

import b.f.a.g;
import b.f.a.h;
import b.f.a.m.m;

public class ImageRequestManager extends h {
    public ImageRequestManager(b.f.a.c glide, b.f.a.m.h manager, m treeNode, Context context) {
        super(glide, manager, treeNode, context);
    }

    @Override
    public g d(Class resourceClass) {
        return new ImageRequestBuilder<>(i, this, resourceClass, j_2);
    }

    @Override
    public g e() {
        // Starts a request for Bitmap.class and applies h.g to it through F_2.
        return (ImageRequestBuilder<Bitmap>) d(Bitmap.class).F_2(h.g);
    }

    @Override
    public g g() {
        return ((ImageRequestBuilder) super.g());
    }

    @Override
    public g l() {
        return ((ImageRequestBuilder) super.l());
    }

    @Override
    public g o(Integer resourceId) {
        return (ImageRequestBuilder) g().M(resourceId);
    }

    @Override
    public g q(String imageUrl) {
        return ((ImageRequestBuilder) g()).load(imageUrl);
    }

    @Override
    public void u(b.f.a.p.f options) {
        // Options of any other type are passed through applyOptions on a new ImageRequestOptions,
        // so super.u only ever receives that class.
        if (options instanceof ImageRequestOptions) {
            super.u(options);
        } else {
            super.u(new ImageRequestOptions().applyOptions(options));
        }
    }
}
