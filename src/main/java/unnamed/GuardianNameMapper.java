/*
 * Maps a GuardianItem to an arrow Option as a one-argument Kotlin function. Variant 0 yields the
 * contact's name and variant 1 the formatted number, and either yields None when the value is
 * missing.
 */
package unnamed;

import app.guardian.modules.guardians.presentation.model.ContactInfo;
import app.platform.members.domain.model.GuardianFormatter;
import app.platform.members.domain.model.GuardianItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import arrow.core.Option;

public final class GuardianNameMapper extends Lambda implements Function1 {
    public static final GuardianNameMapper InitialVariant = new GuardianNameMapper(0);
    public static final GuardianNameMapper SecondVariant = new GuardianNameMapper(1);
    public final int variant;

    public GuardianNameMapper(int i) {
        super(1);
        this.variant = i;
    }

    @Override
    public final Object invoke(Object value) {
        // Stays null; it is the fallback that makes fromNullable return None.
        String absent = null;
        switch (this.variant) {
            case 0: {
                GuardianItem guardian = (GuardianItem) value;
                Intrinsics.checkParameterIsNotNull(guardian, "guardian");
                ContactInfo contact = guardian.contact;
                // Gives None both when contact is null and when contact.name is null.
                return Option.Companion.fromNullable(contact != null ? contact.name : absent);
            }
            case 1: {
                GuardianItem guardian = (GuardianItem) value;
                Intrinsics.checkParameterIsNotNull(guardian, "guardian");
                String number = guardian.number;
                // A null number skips the formatter entirely; a null result from format would also
                // give None.
                return Option.Companion.fromNullable(number != null ? GuardianFormatter.format(number) : absent);
            }
            default:
                throw null;
        }
    }
}
