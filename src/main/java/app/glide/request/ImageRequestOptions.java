/*
 * Subclasses b.f.a.p.f so that option-chaining calls return ImageRequestOptions. Almost every
 * override calls the superclass method and casts the result; applyOptions is a typed entry to b,
 * clone goes through d_5, and k sets field z itself. ImageRequestManager uses applyOptions to wrap
 * options of other types before passing them on.
 */
package app.glide.request;

import android.graphics.drawable.Drawable;

import b.f.a.l.m;
import b.f.a.l.r;
import b.f.a.l.t.k;
import b.f.a.l.v.c.l;

public final class ImageRequestOptions extends b.f.a.p.f implements Cloneable {
    @Override
    public b.f.a.p.a D(boolean value) {
        return (ImageRequestOptions) super.D(value);
    }

    /**
     * Same call as b below, but it takes a wildcard-typed argument and is declared to return this
     * class, so callers need no cast.
     */
    public ImageRequestOptions applyOptions(b.f.a.p.a<?> options) {
        return (ImageRequestOptions) super.b(options);
    }

    @Override
    public b.f.a.p.a b(b.f.a.p.a options) {
        return (ImageRequestOptions) super.b(options);
    }

    @Override
    public b.f.a.p.a c() {
        return (ImageRequestOptions) super.c();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns the d_5 copy instead of calling Object.clone, so this body does not raise the
        // declared CloneNotSupportedException itself.
        return (ImageRequestOptions) super.d_5();
    }

    @Override
    public b.f.a.p.a d_5() {
        return (ImageRequestOptions) super.d_5();
    }

    @Override
    public b.f.a.p.a e(Class resourceClass) {
        return (ImageRequestOptions) super.e(resourceClass);
    }

    @Override
    public b.f.a.p.a f(k cacheStrategy) {
        return (ImageRequestOptions) super.f(cacheStrategy);
    }

    @Override
    public b.f.a.p.a g(l downsampleStrategy) {
        return (ImageRequestOptions) super.g(downsampleStrategy);
    }

    @Override
    public b.f.a.p.a h(int resourceId) {
        return (ImageRequestOptions) super.h(resourceId);
    }

    @Override
    public b.f.a.p.a i(Drawable drawable) {
        return (ImageRequestOptions) super.i(drawable);
    }

    @Override
    public b.f.a.p.a k() {
        // Sets z directly and returns this, with no superclass call and no copy.
        z = true;
        return this;
    }

    @Override
    public b.f.a.p.a l() {
        return (ImageRequestOptions) super.l();
    }

    @Override
    public b.f.a.p.a m() {
        return (ImageRequestOptions) super.m();
    }

    @Override
    public b.f.a.p.a n() {
        return (ImageRequestOptions) super.n();
    }

    @Override
    public b.f.a.p.a q(int width, int height) {
        return (ImageRequestOptions) super.q(width, height);
    }

    @Override
    public b.f.a.p.a r(int resourceId) {
        return (ImageRequestOptions) super.r(resourceId);
    }

    @Override
    public b.f.a.p.a s(Drawable drawable) {
        return (ImageRequestOptions) super.s(drawable);
    }

    @Override
    public b.f.a.p.a t(b.f.a.f priority) {
        return (ImageRequestOptions) super.t(priority);
    }

    @Override
    public b.f.a.p.a v(m option, Object value) {
        return (ImageRequestOptions) super.v(option, value);
    }

    @Override
    public b.f.a.p.a w(b.f.a.l.l key) {
        return (ImageRequestOptions) super.w(key);
    }

    @Override
    public b.f.a.p.a x(boolean value) {
        return (ImageRequestOptions) super.x(value);
    }

    @Override
    public b.f.a.p.a y(r transformation) {
        // Calls A with true as its second argument rather than the superclass y, the same way
        // ImageRequestBuilder does.
        return (ImageRequestOptions) A(transformation, true);
    }
}
