/*
 * Returns one fixed static value as a zero-argument Kotlin function, with the source class chosen
 * by the variant number given at construction.
 */
package unnamed;

import x.b.j.b_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultEnumProvider extends Lambda implements Function0 {
    /**
     * The static instances are listed by name, not by variant: KindInstance maps to 4 and
     * StatusInstance to 0.
     */
    public static final DefaultEnumProvider KindInstance = new DefaultEnumProvider(4);
    public static final DefaultEnumProvider LevelInstance = new DefaultEnumProvider(2);
    public static final DefaultEnumProvider RangeInstance = new DefaultEnumProvider(3);
    public static final DefaultEnumProvider StatusInstance = new DefaultEnumProvider(0);
    public static final DefaultEnumProvider TypeInstance = new DefaultEnumProvider(1);
    /**
     * Fixed per instance; invoke switches on it on every call.
     */
    public final int variant;

    public DefaultEnumProvider(int i) {
        super(0);
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        // Each branch reads the holder's instance field before returning its value.
        switch (this.variant) {
            case 0:
                x.b.j.m statusHolder = x.b.j.m.b_5;
                return x.b.j.m.a_4;
            case 1:
                x.b.j.k typeHolder = x.b.j.k.b_5;
                // This branch returns the field a, where the other four return a_4.
                return x.b.j.k.a;
            case 2:
                x.b.j.i levelHolder = x.b.j.i.b_5;
                return x.b.j.i.a_4;
            case 3:
                x.b.j.l rangeHolder = x.b.j.l.b_5;
                return x.b.j.l.a_4;
            case 4:
                b_2 kindHolder = b_2.b_5;
                return b_2.a_4;
            default:
                // Variants outside 0 to 4 throw a NullPointerException.
                throw null;
        }
    }
}
