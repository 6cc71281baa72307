/*
 * Subclasses g so that chained request calls keep the ImageRequestBuilder type. Most overrides
 * call the superclass method and cast its result back to this class. load, O, N and L instead
 * write their argument to field L, set O to true and return this, and E appends a listener to list
 * M itself. The cast overrides return whatever object the superclass returned, so if that were not
 * an ImageRequestBuilder the cast would throw ClassCastException.
 */
package app.glide.request;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.f.a.g;
import b.f.a.h;
import b.f.a.l.m;
import b.f.a.l.r;
import b.f.a.l.v.c.k;
import b.f.a.l.v.c.l;

import java.util.ArrayList;

public class ImageRequestBuilder<TranscodeType> extends g implements Cloneable {
    public ImageRequestBuilder(b.f.a.c glide, h requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // Returns the superclass copy cast to this type; d_5 also routes here, so both give a copy
        // typed as this class.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Does the same as O(String) but is declared with this class as its return type, so callers
     * can chain without casting.
     */
    public ImageRequestBuilder<TranscodeType> load(String str) {
        L = str;
        O = true;
        return this;
    }

    @Override
    public g M(Integer num) {
        return (ImageRequestBuilder<TranscodeType>) super.M(num);
    }

    @Override
    public g O(String str) {
        L = str;
        O = true;
        return this;
    }

    @Override
    public g N(Object obj) {
        // Accepts any object; the String and Uri variants store into the same field L, so the last
        // of these calls wins.
        L = obj;
        O = true;
        return this;
    }

    @Override
    public g L(Uri uri) {
        L = uri;
        O = true;
        return this;
    }

    @Override
    public g E(b.f.a.p.e listener) {
        // A null listener is skipped; M is created on the first non-null listener, and adding the
        // same listener twice stores it twice.
        if (listener != null) {
            if (this.M == null) {
                this.M = new ArrayList();
            }
            this.M.add(listener);
        }
        return this;
    }

    @Override
    public g F_2(b.f.a.p.a options) {
        return (ImageRequestBuilder<TranscodeType>) super.F_2(options);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> s(Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.s(drawable);
    }

    public ImageRequestBuilder<TranscodeType> applyScaleTransform() {
        // Passes the constant l.b_5 and a new k instance to B, so each call uses a fresh k.
        return (ImageRequestBuilder<TranscodeType>) B(l.b_5, new k());
    }

    @Override
    public b.f.a.p.a b(b.f.a.p.a options) {
        // Goes to the superclass F_2 rather than b, so b and F_2 run the same code on this class.
        return (ImageRequestBuilder<TranscodeType>) super.F_2(options);
    }

    @Override
    public b.f.a.p.a D(boolean z) {
        return (ImageRequestBuilder<TranscodeType>) super.D(z);
    }

    @Override
    public b.f.a.p.a d_5() {
        return clone();
    }

    @Override
    public b.f.a.p.a e(Class cls) {
        return (ImageRequestBuilder<TranscodeType>) super.e(cls);
    }

    @Override
    public b.f.a.p.a f(b.f.a.l.t.k cacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.f(cacheStrategy);
    }

    @Override
    public b.f.a.p.a g(l downsampleStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.g(downsampleStrategy);
    }

    @Override
    public b.f.a.p.a h(int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.h(resourceId);
    }

    @Override
    public b.f.a.p.a i(Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.i(drawable);
    }

    @Override
    public b.f.a.p.a l() {
        return (ImageRequestBuilder<TranscodeType>) super.l();
    }

    @Override
    public b.f.a.p.a m() {
        return (ImageRequestBuilder<TranscodeType>) super.m();
    }

    @Override
    public b.f.a.p.a n() {
        return (ImageRequestBuilder<TranscodeType>) super.n();
    }

    @Override
    public b.f.a.p.a q(int i, int i2) {
        return (ImageRequestBuilder<TranscodeType>) super.q(i, i2);
    }

    @Override
    public b.f.a.p.a r(int i) {
        return (ImageRequestBuilder<TranscodeType>) super.r(i);
    }

    @Override
    public b.f.a.p.a t(b.f.a.f priority) {
        return (ImageRequestBuilder<TranscodeType>) super.t(priority);
    }

    @Override
    public b.f.a.p.a v(m option, Object value) {
        return (ImageRequestBuilder<TranscodeType>) super.v(option, value);
    }

    @Override
    public b.f.a.p.a w(b.f.a.l.l key) {
        return (ImageRequestBuilder<TranscodeType>) super.w(key);
    }

    @Override
    public b.f.a.p.a x(boolean z) {
        return (ImageRequestBuilder<TranscodeType>) super.x(z);
    }

    @Override
    public b.f.a.p.a y(r transformation) {
        // Calls A with true as its second argument instead of the superclass y.
        return (ImageRequestBuilder<TranscodeType>) A(transformation, true);
    }

}
