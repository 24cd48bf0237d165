/*
 * Carries a user attribute across a Parcel, keeping its value in one of three nullable fields by
 * type. Constructors either copy explicit fields, converting a Float for type 1, or sort an
 * untyped value into the matching field. writeToParcel writes each field under a numeric id, and
 * getValue reads back the first non-null value field.
 */
package app.events2;

import android.os.Parcel;
import android.os.Parcelable;

import j2.ParcelWriter;

/**
 * Parcelable user attribute holding a long, double or string value.
 */
public final class UserAttribute extends e2.SafeParcelBase {
    public static final Parcelable.Creator<UserAttribute> CREATOR = new com.google.android.gms.common.internal.D_2(24);
    public final int type;
    public final String name; // Name of the attribute

    public final long timestamp; // Time attribute was set
    public final Long longValue; // Long Setting
    public final Double doubleValue; // Double / Float Setting
    public final String stringValue; // String Setting
    public final String origin;

    /**
     * Copies through the untyped-value constructor, so the result has type 2. The raw attribute's
     * app id is not kept, and an unsupported value type throws.
     */
    public UserAttribute(RawUserAttribute gmpAttr) {
        this(
                gmpAttr.timestamp,
                gmpAttr.value,
                gmpAttr.name,
                gmpAttr.origin);
    }

    public UserAttribute(int type, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // Type 1 carries its floating point value as a Float
        if (type == 1) {
            // Example: type 1 with floatValue 1.5f gives doubleValue 1.5 and ignores the
            // doubleValue argument; any other type keeps the doubleValue argument and ignores
            // floatValue.
            this.doubleValue = floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
        } else {
            this.doubleValue = doubleValue;
        }
        this.stringValue = stringValue;
        this.origin = origin;
    }

    /**
     * Only Long, String, Double or null are accepted; an Integer 5, for instance, falls to the
     * else branch and throws IllegalArgumentException. At most one value field ends up non-null.
     */
    public UserAttribute(long timestamp, Object value, String name, String origin) {
        com.google.android.gms.common.internal.B_2.e(name);
        this.type = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;

        if (value == null) {
            this.longValue   = null;
            this.doubleValue = null;
            this.stringValue = null;

        } else if (value instanceof Long) {
            this.longValue = (Long) value;
            this.doubleValue = null;
            this.stringValue = null;

        } else if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) value;

        } else if (value instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double) value;
            this.stringValue = null;

        } else {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Returns the start position that finishObjectHeader later needs to close the object.
        int startPos = ParcelWriter.beginObjectHeader(20293, out);
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(this.type);
        ParcelWriter.writeString(out, 2, this.name);
        ParcelWriter.writeHeader(out, 3, 8);
        out.writeLong(this.timestamp);
        Long l = this.longValue;
        // Null long and double values write no header or data, so their ids are left out of the
        // parcel.
        if (l != null) {
            ParcelWriter.writeHeader(out, 4, 8);
            out.writeLong(l.longValue());
        }

        ParcelWriter.writeString(out, 6, this.stringValue);
        ParcelWriter.writeString(out, 7, this.origin);
        Double d = this.doubleValue;
        if (d != null) {
            ParcelWriter.writeHeader(out, 8, 8);
            out.writeDouble(d.doubleValue());
        }

        ParcelWriter.finishObjectHeader(startPos, out);
    }

    /**
     * Checks long, then double, then string; when several are set through the explicit-field
     * constructor, the long wins.
     */
    public final Object getValue() {
        Long l = this.longValue;
        if (l != null) {
            return l;
        }

        Double d = this.doubleValue;
        if (d != null) {
            return d;
        }

        String str = this.stringValue;
        if (str != null) {
            return str;
        }

        return null;
    }
}
