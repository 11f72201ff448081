/*
 * Defines three protobuf message types, DeviceAct, MoblieAct and Pair, and two enums, Operator and
 * NetType, on the GeneratedMessage runtime. Each message is immutable once made. It is made either
 * by its private stream constructor, which the static PARSER reaches, or by its nested Builder's
 * buildPartial, which copies the builder's values and presence bits into a new instance. String
 * fields hold a String or a ByteString and the getters convert between them lazily, while the
 * serialized size and the required-field check are computed once and memoized. MoblieAct nests
 * Pair messages in a repeated field, and enum fields map wire numbers through each enum's
 * valueOf(int), which returns null for numbers it does not know. The static initializer at the end
 * of Activity builds the file descriptor and the reflection tables that every type's getDescriptor
 * and internalGetFieldAccessorTable read.
 */
package com.galnobex.ndtracker.dtd;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the nested message, builder and enum types and for the static descriptor state they
 * share; the private constructor near the end means it is never instantiated.
 */
public final class Activity {

/**
 * Protobuf type {@code com.galnobex.ndtracker.dtd.DeviceAct}
 */
public static final class DeviceAct extends
        GeneratedMessage
        implements DeviceActOrBuilder {
    // Use DeviceAct.newBuilder() to construct.
    private DeviceAct(GeneratedMessage.Builder<?> builder) {
        // Reached only from Builder.buildPartial, which then assigns each field and the presence
        // bits on the new instance directly; the builder's unknown fields are kept here so writeTo
        // emits them again.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used once, by the static block at the end of the class, to make the default instance; it
     * leaves the fields unset, so initFields must follow, and starts with an empty unknown-field
     * set.
     */
    private DeviceAct(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Shared empty message returned by getDefaultInstance; Builder.mergeFrom compares against it
     * by identity so that merging it does nothing.
     */
    private static final DeviceAct defaultInstance;
    public static DeviceAct getDefaultInstance() {
        return defaultInstance;
    }

    public DeviceAct getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Wire fields that this type does not map, including Operator numbers that valueOf rejects;
     * writeTo appends them after the known fields, so they survive a parse and reserialize.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Decodes one message tag by tag. Each tag is the field number shifted left three bits, ORed
     * with the wire type, so the case labels below are precomputed tags, and each known case sets
     * that field's bit in bitField0_ before it stores the value.
     */
    private DeviceAct(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so fields that are absent from the input read back as empty
        // strings, zero or CHINA_MOBILE rather than null.
        initFields();
        // Local flag for whether apps_ has been swapped from the shared empty list to a private
        // growable one; it is kept apart from bitField0_ because apps has no presence bit.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, or at the end of a length-limited
                // nested message, and that case ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // An unmapped tag is copied into the unknown-field builder;
                        // parseUnknownField returns false on an end-group tag, and that also ends
                        // this message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0, a varint: 1 << 3 | 0.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        createdAt_ = input.readInt64();
                        break;
                    }
                    // Tag 18 is field 2 as length-delimited data, 2 << 3 | 2; the raw bytes are
                    // stored and decoded to a String only when getDeviceId is first called.
                    case 18: {
                        bitField0_ |= 0x00000002;
                        deviceId_ = input.readBytes();
                        break;
                    }
                    // Tag 26 = 3 << 3 | 2, length-delimited field 3.
                    case 26: {
                        bitField0_ |= 0x00000004;
                        deviceMac_ = input.readBytes();
                        break;
                    }
                    // Tag 34 = 4 << 3 | 2, length-delimited field 4.
                    case 34: {
                        bitField0_ |= 0x00000008;
                        androidId_ = input.readBytes();
                        break;
                    }
                    // Tag 42 = 5 << 3 | 2, length-delimited field 5.
                    case 42: {
                        bitField0_ |= 0x00000010;
                        clientId_ = input.readBytes();
                        break;
                    }
                    // Tag 66 = 8 << 3 | 2. Fields 6 and 7 have no case, so tags for them go to the
                    // default branch and are kept as unknown fields.
                    case 66: {
                        bitField0_ |= 0x00000020;
                        deviceVender_ = input.readBytes();
                        break;
                    }
                    // Tag 74 = 9 << 3 | 2.
                    case 74: {
                        bitField0_ |= 0x00000040;
                        deviceModel_ = input.readBytes();
                        break;
                    }
                    // Tag 82 = 10 << 3 | 2.
                    case 82: {
                        bitField0_ |= 0x00000080;
                        osString_ = input.readBytes();
                        break;
                    }
                    // Tag 90 = 11 << 3 | 2.
                    case 90: {
                        bitField0_ |= 0x00000100;
                        osVersion_ = input.readBytes();
                        break;
                    }
                    // Tag 96 = 12 << 3 | 0: the enum arrives as a plain varint holding its wire
                    // number.
                    case 96: {
                        int rawValue = input.readEnum();
                        Operator value =
                                Operator.valueOf(rawValue);
                        // A number outside 0 to 3 makes valueOf return null. The raw number is
                        // then kept as unknown varint field 12 and hasOperator stays false, so the
                        // value still goes out again on reserialization.
                        if (value == null) {
                            unknownFields.mergeVarintField(12, rawValue);
                        } else {
                            bitField0_ |= 0x00000200;
                            operator_ = value;
                        }
                        break;
                    }
                    // Tag 106 = 13 << 3 | 2.
                    case 106: {
                        bitField0_ |= 0x00000400;
                        ip_ = input.readBytes();
                        break;
                    }
                    // Tag 113 = 14 << 3 | 1; wire type 1 is a fixed eight-byte value, read here as
                    // an IEEE double.
                    case 113: {
                        bitField0_ |= 0x00000800;
                        latitude_ = input.readDouble();
                        break;
                    }
                    // Tag 121 = 15 << 3 | 1, another fixed eight-byte double.
                    case 121: {
                        bitField0_ |= 0x00001000;
                        longitude_ = input.readDouble();
                        break;
                    }
                    // Tag 130 = 16 << 3 | 2; at 130 it is above 127, so on the wire this tag takes
                    // two varint bytes.
                    case 130: {
                        bitField0_ |= 0x00002000;
                        screen_ = input.readBytes();
                        break;
                    }
                    // Tag 162 = 20 << 3 | 2. Each occurrence appends one element, so the list
                    // keeps the order in which the elements appear in the input.
                    case 162: {
                        // Only for the first element: the shared empty list set by initFields is
                        // replaced with a fresh list that can be added to.
                        if (!((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
                            apps_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00004000;
                        }
                        apps_.add(input.readBytes());
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the half-built message lets Builder.mergeFrom recover the fields that were
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped, so a failure always surfaces as
            // InvalidProtocolBufferException, still carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs after success and after failure alike, so the finished or partial message is
            // never left holding a growable list.
            if (((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
                apps_ = new UnmodifiableLazyStringList(apps_);
            }
            // The unknown fields are sealed in the finally block too, so a partial message
            // attached to an exception still has a complete unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * Returns the descriptor that the assigner in Activity's static initializer stored: message
     * type 0 of the file.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
        return Activity.internal_static_com_galnobex_ndtracker_dtd_DeviceAct_descriptor;
    }

    /**
     * Reflection table that maps descriptor fields to the has and get methods of this class and
     * its Builder; ensureFieldAccessorsInitialized binds them on first use, so the table is built
     * only when reflection is used.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
        return Activity.internal_static_com_galnobex_ndtracker_dtd_DeviceAct_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DeviceAct.class, Builder.class);
    }

    /**
     * Every parseFrom overload below goes through this parser. parsePartialFrom does no
     * required-field check, while the AbstractParser parseFrom methods call isInitialized
     * afterwards and throw if createdAt or deviceId is missing.
     */
    public static Parser<DeviceAct> PARSER =
            new AbstractParser<DeviceAct>() {
                public DeviceAct parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new DeviceAct(input, extensionRegistry);
                }
            };

    @Override
    public Parser<DeviceAct> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits, one per singular field in field order, from 0x1 for createdAt to 0x2000 for
     * screen. A bit is set only when the field was read from the wire or set in a builder, so the
     * has methods can tell an explicit zero or empty string from an absent field.
     */
    private int bitField0_;
    // required int64 createdAt = 1;
    public static final int CREATEDAT_FIELD_NUMBER = 1;
    private long createdAt_;
    /**
     * Bit 0x1; getCreatedAt returns 0 when this is false, so callers must check it to tell a real
     * 0 from a missing value.
     */
    public boolean hasCreatedAt() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Read from a varint; a negative value takes ten bytes on the wire, because int64 is not
     * zigzag-encoded.
     */
    public long getCreatedAt() {
        return createdAt_;
    }

    // required string deviceId = 2;
    public static final int DEVICEID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. Parsing stores raw bytes, and the two getters below
     * replace the stored form with the one last asked for.
     */
    private Object deviceId_;
    public boolean hasDeviceId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decodes the bytes as UTF-8. The String replaces the bytes only if they are valid UTF-8, so
     * malformed input is decoded again on each call and its original bytes are still what writeTo
     * sends.
     */
    public String getDeviceId() {
        Object ref = deviceId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                deviceId_ = s;
            }
            return s;
        }
    }
    /**
     * Encodes a stored String to UTF-8 and keeps the bytes in its place, so writeTo and
     * getSerializedSize, which both call this, encode it only once.
     */
    public ByteString
        getDeviceIdBytes() {
        Object ref = deviceId_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            deviceId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string deviceMac = 3;
    public static final int DEVICEMAC_FIELD_NUMBER = 3;
    private Object deviceMac_;
    /**
     * Bit 0x4; an absent deviceMac reads as the empty string that initFields set.
     */
    public boolean hasDeviceMac() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Same lazy decode as getDeviceId: the stored bytes are replaced only when they are valid
     * UTF-8.
     */
    public String getDeviceMac() {
        Object ref = deviceMac_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                deviceMac_ = s;
            }
            return s;
        }
    }
    /**
     * Used by writeTo and getSerializedSize, so the first of them to run caches the encoded bytes
     * for the other.
     */
    public ByteString
        getDeviceMacBytes() {
        Object ref = deviceMac_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            deviceMac_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string androidId = 4;
    public static final int ANDROIDID_FIELD_NUMBER = 4;
    private Object androidId_;
    /**
     * Bit 0x8, field 4; getAndroidId returns "" when it is false.
     */
    public boolean hasAndroidId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Decodes lazily; invalid UTF-8 is decoded again on every call rather than cached.
     */
    public String getAndroidId() {
        Object ref = androidId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                androidId_ = s;
            }
            return s;
        }
    }
    /**
     * After this call the field holds bytes, and a later getAndroidId decodes them again.
     */
    public ByteString
        getAndroidIdBytes() {
        Object ref = androidId_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            androidId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string clientId = 5;
    public static final int CLIENTID_FIELD_NUMBER = 5;
    private Object clientId_;
    /**
     * Bit 0x10 for field 5.
     */
    public boolean hasClientId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Same String-or-bytes handling as the other string getters.
     */
    public String getClientId() {
        Object ref = clientId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                clientId_ = s;
            }
            return s;
        }
    }
    /**
     * The stored form flips to ByteString, which writeTo then reuses without encoding again.
     */
    public ByteString
        getClientIdBytes() {
        Object ref = clientId_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            clientId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string deviceVender = 8;
    public static final int DEVICEVENDER_FIELD_NUMBER = 8;
    private Object deviceVender_;
    /**
     * Bit 0x20 for field 8, the first field after the unmapped numbers 6 and 7.
     */
    public boolean hasDeviceVender() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * Decodes field 8 lazily, keeping the String only for valid UTF-8.
     */
    public String getDeviceVender() {
        Object ref = deviceVender_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                deviceVender_ = s;
            }
            return s;
        }
    }
    /**
     * Encodes once and keeps the bytes for the write path.
     */
    public ByteString
        getDeviceVenderBytes() {
        Object ref = deviceVender_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            deviceVender_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string deviceModel = 9;
    public static final int DEVICEMODEL_FIELD_NUMBER = 9;
    private Object deviceModel_;
    /**
     * Bit 0x40 for field 9.
     */
    public boolean hasDeviceModel() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * Same lazy decode, field 9.
     */
    public String getDeviceModel() {
        Object ref = deviceModel_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                deviceModel_ = s;
            }
            return s;
        }
    }
    /**
     * Same encode-and-keep rule, field 9.
     */
    public ByteString
        getDeviceModelBytes() {
        Object ref = deviceModel_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            deviceModel_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string osString = 10;
    public static final int OSSTRING_FIELD_NUMBER = 10;
    private Object osString_;
    /**
     * Bit 0x80 for field 10.
     */
    public boolean hasOsString() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * Same lazy decode, field 10.
     */
    public String getOsString() {
        Object ref = osString_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                osString_ = s;
            }
            return s;
        }
    }
    /**
     * Same encode-and-keep rule, field 10.
     */
    public ByteString
        getOsStringBytes() {
        Object ref = osString_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            osString_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string osVersion = 11;
    public static final int OSVERSION_FIELD_NUMBER = 11;
    private Object osVersion_;
    /**
     * Bit 0x100 for field 11.
     */
    public boolean hasOsVersion() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * Same lazy decode, field 11.
     */
    public String getOsVersion() {
        Object ref = osVersion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                osVersion_ = s;
            }
            return s;
        }
    }
    /**
     * Same encode-and-keep rule, field 11.
     */
    public ByteString
        getOsVersionBytes() {
        Object ref = osVersion_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            osVersion_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional .com.galnobex.ndtracker.dtd.Operator operator = 12;
    public static final int OPERATOR_FIELD_NUMBER = 12;
    /**
     * Not null in an instance made by the constructors shown: initFields sets CHINA_MOBILE, and
     * the parser overwrites it only with a non-null constant.
     */
    private Operator operator_;
    /**
     * Bit 0x200. When it is false, getOperator still returns CHINA_MOBILE, and any number the enum
     * lacks is held in the unknown fields instead.
     */
    public boolean hasOperator() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * Returns the constant itself; writeTo and getSerializedSize use its getNumber, not its
     * ordinal.
     */
    public Operator getOperator() {
        return operator_;
    }

    // optional string ip = 13;
    public static final int IP_FIELD_NUMBER = 13;
    /**
     * String or bytes, like the other string fields.
     */
    private Object ip_;
    /**
     * Bit 0x400 for field 13.
     */
    public boolean hasIp() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * Same lazy decode, field 13.
     */
    public String getIp() {
        Object ref = ip_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                ip_ = s;
            }
            return s;
        }
    }
    /**
     * Same encode-and-keep rule, field 13.
     */
    public ByteString
        getIpBytes() {
        Object ref = ip_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            ip_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional double latitude = 14;
    public static final int LATITUDE_FIELD_NUMBER = 14;
    /**
     * Holds the double read from a fixed eight-byte value.
     */
    private double latitude_;
    /**
     * Bit 0x800. The default is also 0.0, so this bit is the only way to tell an explicit 0.0 from
     * an absent latitude.
     */
    public boolean hasLatitude() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public double getLatitude() {
        return latitude_;
    }

    // optional double longitude = 15;
    public static final int LONGITUDE_FIELD_NUMBER = 15;
    /**
     * Field 15, stored and written like latitude.
     */
    private double longitude_;
    /**
     * Bit 0x1000; as with latitude, 0.0 is both the default and a valid value.
     */
    public boolean hasLongitude() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public double getLongitude() {
        return longitude_;
    }

    // optional string screen = 16;
    public static final int SCREEN_FIELD_NUMBER = 16;
    /**
     * String or bytes, like the other string fields.
     */
    private Object screen_;
    /**
     * Bit 0x2000, the highest presence bit this message uses.
     */
    public boolean hasScreen() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * Same lazy decode, field 16.
     */
    public String getScreen() {
        Object ref = screen_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                screen_ = s;
            }
            return s;
        }
    }
    public ByteString
        getScreenBytes() {
        Object ref = screen_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            screen_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // repeated string apps = 20;
    public static final int APPS_FIELD_NUMBER = 20;
    /**
     * Repeated string field with no presence bit: an empty list means absent. It holds either the
     * shared list from initFields or an UnmodifiableLazyStringList wrapper made after parsing.
     */
    private LazyStringList apps_;
    /**
     * Returns the stored list itself, with no copy.
     */
    public List<String>
        getAppsList() {
        return apps_;
    }
    /**
     * Zero for a message with no apps entries.
     */
    public int getAppsCount() {
        return apps_.size();
    }
    /**
     * Decodes the element at index; an index outside 0 to count - 1 makes the underlying list
     * throw.
     */
    public String getApps(int index) {
        return apps_.get(index);
    }
    /**
     * Gives the element's UTF-8 bytes; writeTo and getSerializedSize use this, so elements read as
     * bytes go back out without a String round trip.
     */
    public ByteString
        getAppsBytes(int index) {
        return apps_.getByteString(index);
    }

    /**
     * Resets every field to its default without touching bitField0_; it runs before parsing in the
     * stream constructor and once for the default instance.
     */
    private void initFields() {
        createdAt_ = 0L;
        deviceId_ = "";
        deviceMac_ = "";
        androidId_ = "";
        clientId_ = "";
        deviceVender_ = "";
        deviceModel_ = "";
        osString_ = "";
        osVersion_ = "";
        operator_ = Operator.CHINA_MOBILE;
        ip_ = "";
        latitude_ = 0D;
        longitude_ = 0D;
        screen_ = "";
        // Default for apps: the shared LazyStringArrayList.EMPTY, which the parser and builders
        // replace rather than add to.
        apps_ = LazyStringArrayList.EMPTY;
    }
    /**
     * -1 means not yet computed, 0 false and 1 true; caching is sound because the message does not
     * change after construction.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Only createdAt and deviceId are required; the optional fields and apps never make a message
     * invalid.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasCreatedAt()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasDeviceId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes in ascending field-number order, each singular field only if its presence bit is set,
     * then every apps element, then the unknown fields.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills memoizedSerializedSize before any byte is written; the return value is not used
        // here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, createdAt_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getDeviceIdBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getDeviceMacBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getAndroidIdBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getClientIdBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeBytes(8, getDeviceVenderBytes());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeBytes(9, getDeviceModelBytes());
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeBytes(10, getOsStringBytes());
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            output.writeBytes(11, getOsVersionBytes());
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            // Writes the constant's wire number as a varint under tag 96.
            output.writeEnum(12, operator_.getNumber());
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            output.writeBytes(13, getIpBytes());
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            output.writeDouble(14, latitude_);
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            output.writeDouble(15, longitude_);
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
            output.writeBytes(16, getScreenBytes());
        }
        for (int i = 0; i < apps_.size(); i++) {
            // Each element gets its own tag 162 and length prefix; strings have no packed form.
            output.writeBytes(20, apps_.getByteString(i));
        }
        // Unknown fields, including rejected operator numbers, come last, so their position in the
        // output may differ from where they were in the input.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; a real size is never negative.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums, for each present field, the tag bytes plus the encoded value. For example, createdAt =
     * 1,400,000,000,000 needs 41 bits, so 6 varint bytes plus 1 tag byte gives 7, and deviceId
     * "abc" costs 1 tag + 1 length + 3 bytes = 5.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // A varint uses one byte per seven bits of value: 0 costs 1 + 1 = 2 bytes, and any
            // negative value 1 + 10 = 11.
            size += CodedOutputStream
                    .computeInt64Size(1, createdAt_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // Calls the bytes getter, which also caches the UTF-8 form for writeTo.
            size += CodedOutputStream
                    .computeBytesSize(2, getDeviceIdBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getDeviceMacBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getAndroidIdBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getClientIdBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeBytesSize(8, getDeviceVenderBytes());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeBytesSize(9, getDeviceModelBytes());
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream
                    .computeBytesSize(10, getOsStringBytes());
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream
                    .computeBytesSize(11, getOsVersionBytes());
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            // Tag plus the varint of the wire number; for UNKNOWN (3) that is 1 + 1 = 2 bytes.
            size += CodedOutputStream
                    .computeEnumSize(12, operator_.getNumber());
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            size += CodedOutputStream
                    .computeBytesSize(13, getIpBytes());
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            // A double is always 1 tag byte plus 8 value bytes, so latitude adds 9 whatever its
            // value.
            size += CodedOutputStream
                    .computeDoubleSize(14, latitude_);
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            size += CodedOutputStream
                    .computeDoubleSize(15, longitude_);
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
            // Field 16's tag 130 needs two varint bytes, so screen "ab" costs 2 + 1 + 2 = 5.
            size += CodedOutputStream
                    .computeBytesSize(16, getScreenBytes());
        }
        {
            // Repeated strings: each element's length prefix plus its bytes, then two tag bytes
            // per element, because tag 162 does not fit in one varint byte. For apps ["ab", "cde"]
            // that is (1 + 2) + (1 + 3) = 7, plus 2 * 2 = 4, giving 11.
            int dataSize = 0;
            for (int i = 0; i < apps_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeBytesSizeNoTag(apps_.getByteString(i));
            }
            size += dataSize;
            size += 2 * getAppsList().size();
        }
        // Unknown fields count too, matching what writeTo appends.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the base class's replacement object rather than these
     * fields.
     */
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each overload hands off to PARSER, which checks required fields after parsing and throws
     * InvalidProtocolBufferException when createdAt or deviceId is missing.
     */
    public static DeviceAct parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    /**
     * Same, passing the registry on to the stream constructor, which uses it only for unmapped
     * tags.
     */
    public static DeviceAct parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The whole array is parsed as one message.
     */
    public static DeviceAct parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DeviceAct parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as one message, so it cannot separate several messages written
     * back to back.
     */
    public static DeviceAct parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static DeviceAct parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, which lets several messages
     * share one stream; at end of stream it returns null instead of throwing.
     */
    public static DeviceAct parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static DeviceAct parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    /**
     * Reads from the stream's current position until readTag returns 0.
     */
    public static DeviceAct parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static DeviceAct parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A new builder has every presence bit clear and holds the same defaults as initFields.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields the prototype has set, and its unknown fields, through
     * Builder.mergeFrom.
     */
    public static Builder newBuilder(DeviceAct prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    /**
     * The builder starts from this message's set fields and can change them without affecting this
     * instance.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Makes a builder tied to a parent builder, so the parent is told through onChanged when this
     * builder's fields change.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code com.galnobex.ndtracker.dtd.DeviceAct}
     */
    public static final class Builder extends
            GeneratedMessage.Builder<Builder>
            implements DeviceActOrBuilder {
        /**
         * Same descriptor as the message's; static so it can be read without an instance.
         */
        public static final Descriptors.Descriptor
            getDescriptor() {
            return Activity.internal_static_com_galnobex_ndtracker_dtd_DeviceAct_descriptor;
        }

        /**
         * Binds accessors for both classes together, so reflective get and set calls reach the
         * right methods.
         */
        protected FieldAccessorTable
            internalGetFieldAccessorTable() {
            return Activity.internal_static_com_galnobex_ndtracker_dtd_DeviceAct_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DeviceAct.class, Builder.class);
        }

        // Construct using com.galnobex.ndtracker.dtd.Activity.DeviceAct.newBuilder()
        private Builder() {
            // Body of the forced-initialization hook is empty here because DeviceAct has no
            // message-typed fields.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // The parent is kept by the base builder and is notified from onChanged.
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            // Empty: with no nested message fields, there is no field builder to create even when
            // the flag is on.
            if (GeneratedMessage.alwaysUseFieldBuilders) {
            }
        }
        private static Builder create() {
            return new Builder();
        }

        /**
         * Restores the same defaults initFields uses and clears every bit, including 0x4000, which
         * in the builder means that apps_ is a list this builder owns and may mutate.
         */
        public Builder clear() {
            // The base class clears the unknown fields.
            super.clear();
            createdAt_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            deviceId_ = "";
            bitField0_ = (bitField0_ & ~0x00000002);
            deviceMac_ = "";
            bitField0_ = (bitField0_ & ~0x00000004);
            androidId_ = "";
            bitField0_ = (bitField0_ & ~0x00000008);
            clientId_ = "";
            bitField0_ = (bitField0_ & ~0x00000010);
            deviceVender_ = "";
            bitField0_ = (bitField0_ & ~0x00000020);
            deviceModel_ = "";
            bitField0_ = (bitField0_ & ~0x00000040);
            osString_ = "";
            bitField0_ = (bitField0_ & ~0x00000080);
            osVersion_ = "";
            bitField0_ = (bitField0_ & ~0x00000100);
            operator_ = Operator.CHINA_MOBILE;
            bitField0_ = (bitField0_ & ~0x00000200);
            ip_ = "";
            bitField0_ = (bitField0_ & ~0x00000400);
            latitude_ = 0D;
            bitField0_ = (bitField0_ & ~0x00000800);
            longitude_ = 0D;
            bitField0_ = (bitField0_ & ~0x00001000);
            screen_ = "";
            bitField0_ = (bitField0_ & ~0x00002000);
            // Setting the shared empty list and clearing 0x4000 together makes the next add copy
            // the list rather than change the shared one.
            apps_ = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00004000);
            return this;
        }

        /**
         * Builds a snapshot and merges it into a fresh builder. buildPartial freezes apps_, so
         * both builders then share that list until one of them changes it and makes its own copy.
         */
        public Builder clone() {
            return create().mergeFrom(buildPartial());
        }

        public Descriptors.Descriptor
            getDescriptorForType() {
            return Activity.internal_static_com_galnobex_ndtracker_dtd_DeviceAct_descriptor;
        }

        public DeviceAct getDefaultInstanceForType() {
            return DeviceAct.getDefaultInstance();
        }

        /**
         * Throws an UninitializedMessageException when createdAt or deviceId is unset;
         * buildPartial skips that check.
         */
        public DeviceAct build() {
            DeviceAct result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Values are copied whatever the bits say; only the presence bits are filtered, so an
         * unset field carries its default value with its bit clear.
         */
        public DeviceAct buildPartial() {
            DeviceAct result = new DeviceAct(this);
            // Builder and message use the same positions 0x1 to 0x2000, so each set bit is copied
            // unchanged.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                to_bitField0_ |= 0x00000001;
            }
            result.createdAt_ = createdAt_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                to_bitField0_ |= 0x00000002;
            }
            result.deviceId_ = deviceId_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                to_bitField0_ |= 0x00000004;
            }
            result.deviceMac_ = deviceMac_;
            if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                to_bitField0_ |= 0x00000008;
            }
            result.androidId_ = androidId_;
            if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                to_bitField0_ |= 0x00000010;
            }
            result.clientId_ = clientId_;
            if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                to_bitField0_ |= 0x00000020;
            }
            result.deviceVender_ = deviceVender_;
            if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                to_bitField0_ |= 0x00000040;
            }
            result.deviceModel_ = deviceModel_;
            if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                to_bitField0_ |= 0x00000080;
            }
            result.osString_ = osString_;
            if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                to_bitField0_ |= 0x00000100;
            }
            result.osVersion_ = osVersion_;
            if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                to_bitField0_ |= 0x00000200;
            }
            result.operator_ = operator_;
            if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                to_bitField0_ |= 0x00000400;
            }
            result.ip_ = ip_;
            if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                to_bitField0_ |= 0x00000800;
            }
            result.latitude_ = latitude_;
            if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                to_bitField0_ |= 0x00001000;
            }
            result.longitude_ = longitude_;
            if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                to_bitField0_ |= 0x00002000;
            }
            result.screen_ = screen_;
            // If the builder owns a mutable apps list, it is wrapped and handed to the message,
            // and the ownership bit is cleared so the builder's next change copies it. Example:
            // addApps("a"), buildPartial, addApps("b") leaves the built message with one element
            // and the builder with two.
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                apps_ = new UnmodifiableLazyStringList(
                        apps_);
                bitField0_ = (bitField0_ & ~0x00004000);
            }
            result.apps_ = apps_;
            // Bit 0x4000 is never copied, so the message's bitField0_ holds only presence bits.
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
        }

        /**
         * Uses the typed merge when the other message is a DeviceAct; any other message goes
         * through the base class's merge, which matches fields by descriptor.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof DeviceAct) {
                return mergeFrom((DeviceAct)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Each singular field that other has set overwrites the builder's value, unset ones leave
         * it alone, and apps elements are appended.
         */
        public Builder mergeFrom(DeviceAct other) {
            // Identity test: the default instance has nothing set, so merging it is skipped.
            if (other == DeviceAct.getDefaultInstance()) return this;
            if (other.hasCreatedAt()) {
                // Goes through the setter, which sets bit 0x1 and notifies the parent.
                setCreatedAt(other.getCreatedAt());
            }
            if (other.hasDeviceId()) {
                // The stored String or ByteString is copied as it is, with no decode or encode.
                bitField0_ |= 0x00000002;
                deviceId_ = other.deviceId_;
                onChanged();
            }
            if (other.hasDeviceMac()) {
                bitField0_ |= 0x00000004;
                deviceMac_ = other.deviceMac_;
                onChanged();
            }
            if (other.hasAndroidId()) {
                bitField0_ |= 0x00000008;
                androidId_ = other.androidId_;
                onChanged();
            }
            if (other.hasClientId()) {
                bitField0_ |= 0x00000010;
                clientId_ = other.clientId_;
                onChanged();
            }
            if (other.hasDeviceVender()) {
                bitField0_ |= 0x00000020;
                deviceVender_ = other.deviceVender_;
                onChanged();
            }
            if (other.hasDeviceModel()) {
                bitField0_ |= 0x00000040;
                deviceModel_ = other.deviceModel_;
                onChanged();
            }
            if (other.hasOsString()) {
                bitField0_ |= 0x00000080;
                osString_ = other.osString_;
                onChanged();
            }
            if (other.hasOsVersion()) {
                bitField0_ |= 0x00000100;
                osVersion_ = other.osVersion_;
                onChanged();
            }
            if (other.hasOperator()) {
                // The setter rejects null; other's operator_ is not null for an instance the
                // constructors shown build.
                setOperator(other.getOperator());
            }
            if (other.hasIp()) {
                bitField0_ |= 0x00000400;
                ip_ = other.ip_;
                onChanged();
            }
            if (other.hasLatitude()) {
                setLatitude(other.getLatitude());
            }
            if (other.hasLongitude()) {
                setLongitude(other.getLongitude());
            }
            if (other.hasScreen()) {
                bitField0_ |= 0x00002000;
                screen_ = other.screen_;
                onChanged();
            }
            // An empty builder list simply takes other's frozen list and clears the ownership bit,
            // so a later add copies it; otherwise the builder makes its list private and appends
            // other's elements after its own.
            if (!other.apps_.isEmpty()) {
                if (apps_.isEmpty()) {
                    apps_ = other.apps_;
                    bitField0_ = (bitField0_ & ~0x00004000);
                } else {
                    ensureAppsIsMutable();
                    apps_.addAll(other.apps_);
                }
                onChanged();
            }
            // Unknown fields merge as well, so rejected enum numbers carried by other reach the
            // built message.
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        /**
         * Same required-field rule as the message, but not memoized, because the builder keeps
         * changing.
         */
        public final boolean isInitialized() {
            if (!hasCreatedAt()) {
                
                return false;
            }
            if (!hasDeviceId()) {
                
                return false;
            }
            return true;
        }

        /**
         * Parses a complete DeviceAct and merges it in. The finally block also merges a partial
         * message taken from the exception before it propagates, so fields read before a parse
         * error remain in the builder.
         */
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            DeviceAct parsedMessage = null;
            try {
                // parsePartialFrom skips the required-field check, since the builder may still be
                // completed later.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The unfinished message is the partial one attached in the stream constructor's
                // catch blocks.
                parsedMessage = (DeviceAct) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Builder bits: 0x1 to 0x2000 match the message's presence bits, while 0x4000 means apps_
         * is a list this builder owns.
         */
        private int bitField0_;

        // required int64 createdAt = 1;
        private long createdAt_ ;
        /**
         * Bit 0x1 stays set after setCreatedAt(0), so a zero timestamp still counts as present.
         */
        public boolean hasCreatedAt() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * 0 both when unset and after clearCreatedAt.
         */
        public long getCreatedAt() {
            return createdAt_;
        }
        /**
         * Sets the presence bit, stores the value and notifies any parent through onChanged.
         */
        public Builder setCreatedAt(long value) {
            bitField0_ |= 0x00000001;
            createdAt_ = value;
            onChanged();
            return this;
        }
        /**
         * Clears the bit and restores 0; build then fails until createdAt is set again.
         */
        public Builder clearCreatedAt() {
            bitField0_ = (bitField0_ & ~0x00000001);
            createdAt_ = 0L;
            onChanged();
            return this;
        }

        // required string deviceId = 2;
        private Object deviceId_ = "";
        /**
         * Bit 0x2, required for build.
         */
        public boolean hasDeviceId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Unlike the message getter, this caches the decoded String with no UTF-8 validity check,
         * so from then on the builder holds and writes the decoded text rather than the original
         * bytes.
         */
        public String getDeviceId() {
            Object ref = deviceId_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                deviceId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * Encodes a stored String once and keeps the bytes; buildPartial passes whichever form is
         * stored on to the message.
         */
        public ByteString
            getDeviceIdBytes() {
            Object ref = deviceId_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null throws NullPointerException; an empty string is accepted and still marks the field
         * present.
         */
        public Builder setDeviceId(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
// The bit is set only after the null check, so a rejected call leaves the builder unchanged.
bitField0_ |= 0x00000002;
            deviceId_ = value;
            onChanged();
            return this;
        }
        /**
         * Resets to the default instance's value, which is the empty string from initFields, and
         * clears bit 0x2, so build fails until deviceId is set again.
         */
        public Builder clearDeviceId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            deviceId_ = getDefaultInstance().getDeviceId();
            onChanged();
            return this;
        }
        /**
         * Stores the bytes as given, with no UTF-8 check.
         */
        public Builder setDeviceIdBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000002;
            deviceId_ = value;
            onChanged();
            return this;
        }

        // optional string deviceMac = 3;
        private Object deviceMac_ = "";
        /**
         * Bit 0x4 in both builder and message.
         */
        public boolean hasDeviceMac() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * Same unchecked decode-and-cache as getDeviceId.
         */
        public String getDeviceMac() {
            Object ref = deviceMac_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                deviceMac_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getDeviceMacBytes() {
            Object ref = deviceMac_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceMac_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected before the bit is set.
         */
        public Builder setDeviceMac(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000004;
            deviceMac_ = value;
            onChanged();
            return this;
        }
        /**
         * Clears bit 0x4 and restores the empty default.
         */
        public Builder clearDeviceMac() {
            bitField0_ = (bitField0_ & ~0x00000004);
            deviceMac_ = getDefaultInstance().getDeviceMac();
            onChanged();
            return this;
        }
        /**
         * Bytes are stored unchecked, like setDeviceIdBytes.
         */
        public Builder setDeviceMacBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000004;
            deviceMac_ = value;
            onChanged();
            return this;
        }

        // optional string androidId = 4;
        private Object androidId_ = "";
        /**
         * Bit 0x8 for field 4.
         */
        public boolean hasAndroidId() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getAndroidId() {
            Object ref = androidId_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                androidId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getAndroidIdBytes() {
            Object ref = androidId_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                androidId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; any other string, including "", sets bit 0x8.
         */
        public Builder setAndroidId(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000008;
            androidId_ = value;
            onChanged();
            return this;
        }
        /**
         * Clears bit 0x8; writeTo then omits field 4.
         */
        public Builder clearAndroidId() {
            bitField0_ = (bitField0_ & ~0x00000008);
            androidId_ = getDefaultInstance().getAndroidId();
            onChanged();
            return this;
        }
        public Builder setAndroidIdBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000008;
            androidId_ = value;
            onChanged();
            return this;
        }

        // optional string clientId = 5;
        private Object clientId_ = "";
        /**
         * Bit 0x10 for field 5.
         */
        public boolean hasClientId() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public String getClientId() {
            Object ref = clientId_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                clientId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getClientIdBytes() {
            Object ref = clientId_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                clientId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x10 and notifies the parent.
         */
        public Builder setClientId(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000010;
            clientId_ = value;
            onChanged();
            return this;
        }
        /**
         * Clears bit 0x10; writeTo then omits field 5.
         */
        public Builder clearClientId() {
            bitField0_ = (bitField0_ & ~0x00000010);
            clientId_ = getDefaultInstance().getClientId();
            onChanged();
            return this;
        }
        public Builder setClientIdBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000010;
            clientId_ = value;
            onChanged();
            return this;
        }

        // optional string deviceVender = 8;
        private Object deviceVender_ = "";
        /**
         * Bit 0x20, written under field number 8.
         */
        public boolean hasDeviceVender() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public String getDeviceVender() {
            Object ref = deviceVender_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                deviceVender_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getDeviceVenderBytes() {
            Object ref = deviceVender_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceVender_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x20.
         */
        public Builder setDeviceVender(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000020;
            deviceVender_ = value;
            onChanged();
            return this;
        }
        /**
         * Clears bit 0x20; writeTo then omits field 8.
         */
        public Builder clearDeviceVender() {
            bitField0_ = (bitField0_ & ~0x00000020);
            deviceVender_ = getDefaultInstance().getDeviceVender();
            onChanged();
            return this;
        }
        public Builder setDeviceVenderBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000020;
            deviceVender_ = value;
            onChanged();
            return this;
        }

        // optional string deviceModel = 9;
        private Object deviceModel_ = "";
        /**
         * Bit 0x40 for field 9.
         */
        public boolean hasDeviceModel() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public String getDeviceModel() {
            Object ref = deviceModel_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                deviceModel_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getDeviceModelBytes() {
            Object ref = deviceModel_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceModel_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x40.
         */
        public Builder setDeviceModel(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000040;
            deviceModel_ = value;
            onChanged();
            return this;
        }
        public Builder clearDeviceModel() {
            bitField0_ = (bitField0_ & ~0x00000040);
            deviceModel_ = getDefaultInstance().getDeviceModel();
            onChanged();
            return this;
        }
        public Builder setDeviceModelBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000040;
            deviceModel_ = value;
            onChanged();
            return this;
        }

        // optional string osString = 10;
        private Object osString_ = "";
        /**
         * Bit 0x80 for field 10.
         */
        public boolean hasOsString() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public String getOsString() {
            Object ref = osString_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                osString_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getOsStringBytes() {
            Object ref = osString_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                osString_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x80.
         */
        public Builder setOsString(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000080;
            osString_ = value;
            onChanged();
            return this;
        }
        public Builder clearOsString() {
            bitField0_ = (bitField0_ & ~0x00000080);
            osString_ = getDefaultInstance().getOsString();
            onChanged();
            return this;
        }
        public Builder setOsStringBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000080;
            osString_ = value;
            onChanged();
            return this;
        }

        // optional string osVersion = 11;
        private Object osVersion_ = "";
        /**
         * Bit 0x100 for field 11.
         */
        public boolean hasOsVersion() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public String getOsVersion() {
            Object ref = osVersion_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                osVersion_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getOsVersionBytes() {
            Object ref = osVersion_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                osVersion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x100.
         */
        public Builder setOsVersion(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000100;
            osVersion_ = value;
            onChanged();
            return this;
        }
        public Builder clearOsVersion() {
            bitField0_ = (bitField0_ & ~0x00000100);
            osVersion_ = getDefaultInstance().getOsVersion();
            onChanged();
            return this;
        }
        public Builder setOsVersionBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000100;
            osVersion_ = value;
            onChanged();
            return this;
        }

        // optional .com.galnobex.ndtracker.dtd.Operator operator = 12;
        private Operator operator_ = Operator.CHINA_MOBILE;
        /**
         * Bit 0x200; false after clearOperator even though getOperator then returns CHINA_MOBILE.
         */
        public boolean hasOperator() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public Operator getOperator() {
            return operator_;
        }
        /**
         * Null is rejected, so the builder can only hold one of the four known constants; unknown
         * numbers reach a message only through its unknown fields.
         */
        public Builder setOperator(Operator value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000200;
            operator_ = value;
            onChanged();
            return this;
        }
        /**
         * Restores CHINA_MOBILE, the same default initFields uses.
         */
        public Builder clearOperator() {
            bitField0_ = (bitField0_ & ~0x00000200);
            operator_ = Operator.CHINA_MOBILE;
            onChanged();
            return this;
        }

        // optional string ip = 13;
        private Object ip_ = "";
        /**
         * Bit 0x400 for field 13.
         */
        public boolean hasIp() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        public String getIp() {
            Object ref = ip_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                ip_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getIpBytes() {
            Object ref = ip_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                ip_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x400.
         */
        public Builder setIp(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000400;
            ip_ = value;
            onChanged();
            return this;
        }
        public Builder clearIp() {
            bitField0_ = (bitField0_ & ~0x00000400);
            ip_ = getDefaultInstance().getIp();
            onChanged();
            return this;
        }
        public Builder setIpBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000400;
            ip_ = value;
            onChanged();
            return this;
        }

        // optional double latitude = 14;
        private double latitude_ ;
        /**
         * Bit 0x800; setLatitude(0.0) still sets it.
         */
        public boolean hasLatitude() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        public double getLatitude() {
            return latitude_;
        }
        /**
         * Any double is accepted, including NaN and infinities; bit 0x800 is set.
         */
        public Builder setLatitude(double value) {
            bitField0_ |= 0x00000800;
            latitude_ = value;
            onChanged();
            return this;
        }
        /**
         * Clears bit 0x800 and restores 0.0.
         */
        public Builder clearLatitude() {
            bitField0_ = (bitField0_ & ~0x00000800);
            latitude_ = 0D;
            onChanged();
            return this;
        }

        // optional double longitude = 15;
        private double longitude_ ;
        /**
         * Bit 0x1000 for field 15.
         */
        public boolean hasLongitude() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        public double getLongitude() {
            return longitude_;
        }
        /**
         * Any double is accepted; bit 0x1000 is set.
         */
        public Builder setLongitude(double value) {
            bitField0_ |= 0x00001000;
            longitude_ = value;
            onChanged();
            return this;
        }
        /**
         * Clears bit 0x1000 and restores 0.0.
         */
        public Builder clearLongitude() {
            bitField0_ = (bitField0_ & ~0x00001000);
            longitude_ = 0D;
            onChanged();
            return this;
        }

        // optional string screen = 16;
        private Object screen_ = "";
        /**
         * Bit 0x2000 for field 16.
         */
        public boolean hasScreen() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }
        public String getScreen() {
            Object ref = screen_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                screen_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getScreenBytes() {
            Object ref = screen_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                screen_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x2000.
         */
        public Builder setScreen(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00002000;
            screen_ = value;
            onChanged();
            return this;
        }
        public Builder clearScreen() {
            bitField0_ = (bitField0_ & ~0x00002000);
            screen_ = getDefaultInstance().getScreen();
            onChanged();
            return this;
        }
        public Builder setScreenBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00002000;
            screen_ = value;
            onChanged();
            return this;
        }

        // repeated string apps = 20;
        private LazyStringList apps_ = LazyStringArrayList.EMPTY;
        /**
         * Copy on write: the first change after construction, clearApps, adoption in mergeFrom or
         * buildPartial copies the current list into a new one and sets 0x4000, so later changes go
         * straight to it.
         */
        private void ensureAppsIsMutable() {
            if (!((bitField0_ & 0x00004000) == 0x00004000)) {
                apps_ = new LazyStringArrayList(apps_);
                bitField0_ |= 0x00004000;
            }
        }
        /**
         * Read-only view over the live list, so it shows later builder changes.
         */
        public List<String>
            getAppsList() {
            return Collections.unmodifiableList(apps_);
        }
        /**
         * Counts the live list, whichever form it is in.
         */
        public int getAppsCount() {
            return apps_.size();
        }
        /**
         * Index must be between 0 and count - 1, or the list throws.
         */
        public String getApps(int index) {
            return apps_.get(index);
        }
        public ByteString
            getAppsBytes(int index) {
            return apps_.getByteString(index);
        }
        /**
         * Null is rejected before the copy, so a failed call does not make the list private.
         */
        public Builder setApps(
                int index, String value) {
            if (value == null) {
    throw new NullPointerException();
}
ensureAppsIsMutable();
            apps_.set(index, value);
            onChanged();
            return this;
        }
        /**
         * Appends after any existing elements; duplicates are kept.
         */
        public Builder addApps(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
ensureAppsIsMutable();
            apps_.add(value);
            onChanged();
            return this;
        }
        /**
         * super.addAll throws NullPointerException on a null element; the list is made private
         * first.
         */
        public Builder addAllApps(
                Iterable<String> values) {
            ensureAppsIsMutable();
            super.addAll(values, apps_);
            onChanged();
            return this;
        }
        /**
         * Goes back to the shared empty list instead of emptying the owned one, so a message built
         * earlier is not affected.
         */
        public Builder clearApps() {
            apps_ = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00004000);
            onChanged();
            return this;
        }
        /**
         * Bytes are added as given, with no UTF-8 check, and are written back out unchanged.
         */
        public Builder addAppsBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
ensureAppsIsMutable();
            apps_.add(value);
            onChanged();
            return this;
        }
    }

    static {
        // Made with the no-init constructor and then filled with defaults when the class is
        // initialized, so getDefaultInstance does not return null once the class is loaded.
        defaultInstance = new DeviceAct(true);
        defaultInstance.initFields();
    }
    
}//DeviceAct

/**
 * Protobuf type {@code com.galnobex.ndtracker.dtd.MoblieAct}
 */
public static final class MoblieAct extends
        GeneratedMessage
        implements MoblieActOrBuilder {
    // Use MoblieAct.newBuilder() to construct.
    private MoblieAct(GeneratedMessage.Builder<?> builder) {
        // Reached only from Builder.buildPartial; the builder's unknown fields are kept for
        // writeTo.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used once for the default instance; initFields must follow.
     */
    private MoblieAct(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Shared empty message; Builder.mergeFrom skips it by identity.
     */
    private static final MoblieAct defaultInstance;
    public static MoblieAct getDefaultInstance() {
        return defaultInstance;
    }

    public MoblieAct getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Unmapped wire fields, including NetType numbers that valueOf rejects, kept for
     * reserialization.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Same tag-by-tag decoding as DeviceAct's, with a nested message field and a second enum.
     */
    private MoblieAct(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults first, so netType reads INTERNET and params an empty list when they are absent.
        initFields();
        // Tracks whether params_ has been replaced by a private ArrayList; it is independent of
        // bitField0_, whose 0x4000 bit is netType's presence bit.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // 0 marks the end of the input or of a length-limited enclosing message.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unmapped tags go to the unknown fields; a false result means an
                        // end-group tag and ends this message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 = 1 << 3 | 0, the varint timestamp.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        createdAt_ = input.readInt64();
                        break;
                    }
                    // Tag 18 = 2 << 3 | 2.
                    case 18: {
                        bitField0_ |= 0x00000002;
                        deviceId_ = input.readBytes();
                        break;
                    }
                    // Tag 26 = 3 << 3 | 2; in this message field 3 is the required optApp.
                    case 26: {
                        bitField0_ |= 0x00000004;
                        optApp_ = input.readBytes();
                        break;
                    }
                    // Tag 34 = 4 << 3 | 2.
                    case 34: {
                        bitField0_ |= 0x00000008;
                        deviceMac_ = input.readBytes();
                        break;
                    }
                    // Tag 42 = 5 << 3 | 2.
                    case 42: {
                        bitField0_ |= 0x00000010;
                        clientId_ = input.readBytes();
                        break;
                    }
                    // Tag 50 = 6 << 3 | 2.
                    case 50: {
                        bitField0_ |= 0x00000020;
                        ip_ = input.readBytes();
                        break;
                    }
                    // Tag 57 = 7 << 3 | 1, a fixed eight-byte double.
                    case 57: {
                        bitField0_ |= 0x00000040;
                        latitude_ = input.readDouble();
                        break;
                    }
                    // Tag 65 = 8 << 3 | 1, a fixed eight-byte double.
                    case 65: {
                        bitField0_ |= 0x00000080;
                        longitude_ = input.readDouble();
                        break;
                    }
                    // Tag 74 = 9 << 3 | 2.
                    case 74: {
                        bitField0_ |= 0x00000100;
                        screen_ = input.readBytes();
                        break;
                    }
                    // Tag 82 = 10 << 3 | 2.
                    case 82: {
                        bitField0_ |= 0x00000200;
                        pageCode_ = input.readBytes();
                        break;
                    }
                    // Tag 90 = 11 << 3 | 2.
                    case 90: {
                        bitField0_ |= 0x00000400;
                        deviceVender_ = input.readBytes();
                        break;
                    }
                    // Tag 98 = 12 << 3 | 2.
                    case 98: {
                        bitField0_ |= 0x00000800;
                        deviceModel_ = input.readBytes();
                        break;
                    }
                    // Tag 106 = 13 << 3 | 2.
                    case 106: {
                        bitField0_ |= 0x00001000;
                        osString_ = input.readBytes();
                        break;
                    }
                    // Tag 114 = 14 << 3 | 2.
                    case 114: {
                        bitField0_ |= 0x00002000;
                        osVersion_ = input.readBytes();
                        break;
                    }
                    // Tag 122 = 15 << 3 | 2; each occurrence is one length-prefixed Pair.
                    case 122: {
                        if (!((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
                            params_ = new ArrayList<Pair>();
                            mutable_bitField0_ |= 0x00004000;
                        }
                        // readMessage reads the length prefix and parses the Pair within that
                        // limit through Pair.PARSER without checking Pair's required fields; this
                        // message's isInitialized checks them later.
                        params_.add(input.readMessage(Pair.PARSER, extensionRegistry));
                        break;
                    }
                    // Tag 144 = 18 << 3 | 0. Numbers 16 and 17 have no case, so those fields land
                    // in unknown fields.
                    case 144: {
                        int rawValue = input.readEnum();
                        NetType value =
                                NetType.valueOf(rawValue);
                        // A number outside 0 to 4 is kept as unknown varint field 18, and
                        // hasNetType stays false.
                        if (value == null) {
                            unknownFields.mergeVarintField(18, rawValue);
                        } else {
                            // netType uses bit 0x4000 of bitField0_, while mutable_bitField0_ uses
                            // 0x4000 for params; the two ints are separate, so the bits do not
                            // collide.
                            bitField0_ |= 0x00004000;
                            netType_ = value;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            if (((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
                // Frozen on success and on failure alike, so the finished or partial message never
                // holds the growable list.
                params_ = Collections.unmodifiableList(params_);
            }
            // Sealed here too, so a partial message attached to an exception has complete unknown
            // fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
        // Message type 1 of the file descriptor, set by the outer assigner.
        return Activity.internal_static_com_galnobex_ndtracker_dtd_MoblieAct_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
        // Binds reflective accessors for MoblieAct and its Builder on first use.
        return Activity.internal_static_com_galnobex_ndtracker_dtd_MoblieAct_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        MoblieAct.class, Builder.class);
    }

    /**
     * Every parseFrom overload below goes through this parser; its parseFrom methods throw when
     * createdAt, deviceId or optApp is missing or any Pair lacks a key or value.
     */
    public static Parser<MoblieAct> PARSER =
            new AbstractParser<MoblieAct>() {
                public MoblieAct parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new MoblieAct(input, extensionRegistry);
                }
            };

    @Override
    public Parser<MoblieAct> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 for createdAt through 0x2000 for osVersion, and 0x4000 for netType;
     * params has no bit.
     */
    private int bitField0_;
    // required int64 createdAt = 1;
    public static final int CREATEDAT_FIELD_NUMBER = 1;
    private long createdAt_;
    /**
     * Bit 0x1; 0 is also the unset value.
     */
    public boolean hasCreatedAt() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getCreatedAt() {
        return createdAt_;
    }

    // required string deviceId = 2;
    public static final int DEVICEID_FIELD_NUMBER = 2;
    private Object deviceId_;
    /**
     * Bit 0x2, required.
     */
    public boolean hasDeviceId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decodes lazily, keeping the String only when the bytes are valid UTF-8.
     */
    public String getDeviceId() {
        Object ref = deviceId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                deviceId_ = s;
            }
            return s;
        }
    }
    /**
     * Encodes once and keeps the bytes for writeTo and getSerializedSize.
     */
    public ByteString
        getDeviceIdBytes() {
        Object ref = deviceId_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            deviceId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required string optApp = 3;
    public static final int OPTAPP_FIELD_NUMBER = 3;
    private Object optApp_;
    /**
     * Bit 0x4; isInitialized fails without it, unlike DeviceAct, where field 3 is optional.
     */
    public boolean hasOptApp() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Same lazy decode as the other string getters.
     */
    public String getOptApp() {
        Object ref = optApp_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                optApp_ = s;
            }
            return s;
        }
    }
    /**
     * Same encode-and-keep rule.
     */
    public ByteString
        getOptAppBytes() {
        Object ref = optApp_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            optApp_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string deviceMac = 4;
    public static final int DEVICEMAC_FIELD_NUMBER = 4;
    private Object deviceMac_;
    /**
     * Bit 0x8, field 4 here rather than 3 as in DeviceAct.
     */
    public boolean hasDeviceMac() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Same lazy decode, field 4.
     */
    public String getDeviceMac() {
        Object ref = deviceMac_;
         if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                deviceMac_ = s;
            }
            return s;
        }
    }
    public ByteString
        getDeviceMacBytes() {
        Object ref = deviceMac_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            deviceMac_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string clientId = 5;
    public static final int CLIENTID_FIELD_NUMBER = 5;
    private Object clientId_;
    /**
     * Bit 0x10, field 5.
     */
    public boolean hasClientId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getClientId() {
        Object ref = clientId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                clientId_ = s;
            }
            return s;
        }
    }
    public ByteString
        getClientIdBytes() {
        Object ref = clientId_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            clientId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string ip = 6;
    public static final int IP_FIELD_NUMBER = 6;
    private Object ip_;
    /**
     * Bit 0x20, field 6.
     */
    public boolean hasIp() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getIp() {
        Object ref = ip_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                ip_ = s;
            }
            return s;
        }
    }
    public ByteString
        getIpBytes() {
        Object ref = ip_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            ip_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional double latitude = 7;
    public static final int LATITUDE_FIELD_NUMBER = 7;
    private double latitude_;
    /**
     * Bit 0x40; 0.0 is both the default and a valid value.
     */
    public boolean hasLatitude() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public double getLatitude() {
        return latitude_;
    }

    // optional double longitude = 8;
    public static final int LONGITUDE_FIELD_NUMBER = 8;
    private double longitude_;
    /**
     * Bit 0x80; same zero ambiguity as latitude.
     */
    public boolean hasLongitude() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public double getLongitude() {
        return longitude_;
    }

    // optional string screen = 9;
    public static final int SCREEN_FIELD_NUMBER = 9;
    private Object screen_;
    /**
     * Bit 0x100, field 9.
     */
    public boolean hasScreen() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public String getScreen() {
        Object ref = screen_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                screen_ = s;
            }
            return s;
        }
    }
    public ByteString
        getScreenBytes() {
        Object ref = screen_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            screen_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string pageCode = 10;
    public static final int PAGECODE_FIELD_NUMBER = 10;
    private Object pageCode_;
    /**
     * Bit 0x200 for field 10, a field DeviceAct does not have.
     */
    public boolean hasPageCode() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * Same lazy decode, field 10.
     */
    public String getPageCode() {
        Object ref = pageCode_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                pageCode_ = s;
            }
            return s;
        }
    }
    /**
     * Same encode-and-keep rule, field 10.
     */
    public ByteString
        getPageCodeBytes() {
        Object ref = pageCode_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            pageCode_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string deviceVender = 11;
    public static final int DEVICEVENDER_FIELD_NUMBER = 11;
    private Object deviceVender_;
    /**
     * Bit 0x400, field 11.
     */
    public boolean hasDeviceVender() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public String getDeviceVender() {
        Object ref = deviceVender_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                deviceVender_ = s;
            }
            return s;
        }
    }
    public ByteString
        getDeviceVenderBytes() {
        Object ref = deviceVender_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            deviceVender_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string deviceModel = 12;
    public static final int DEVICEMODEL_FIELD_NUMBER = 12;
    private Object deviceModel_;
    /**
     * Bit 0x800, field 12.
     */
    public boolean hasDeviceModel() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public String getDeviceModel() {
        Object ref = deviceModel_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                deviceModel_ = s;
            }
            return s;
        }
    }
    public ByteString
        getDeviceModelBytes() {
        Object ref = deviceModel_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            deviceModel_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string osString = 13;
    public static final int OSSTRING_FIELD_NUMBER = 13;
    private Object osString_;
    /**
     * Bit 0x1000, field 13.
     */
    public boolean hasOsString() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public String getOsString() {
        Object ref = osString_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                osString_ = s;
            }
            return s;
        }
    }
    public ByteString
        getOsStringBytes() {
        Object ref = osString_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            osString_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string osVersion = 14;
    public static final int OSVERSION_FIELD_NUMBER = 14;
    private Object osVersion_;
    /**
     * Bit 0x2000, field 14.
     */
    public boolean hasOsVersion() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public String getOsVersion() {
        Object ref = osVersion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                osVersion_ = s;
            }
            return s;
        }
    }
    public ByteString
        getOsVersionBytes() {
        Object ref = osVersion_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            osVersion_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // repeated .com.galnobex.ndtracker.dtd.Pair params = 15;
    public static final int PARAMS_FIELD_NUMBER = 15;
    /**
     * Either Collections.emptyList() or an unmodifiable wrapper over the parsed or built list; an
     * empty list means absent.
     */
    private List<Pair> params_;
    /**
     * Returns the stored list itself, with no copy.
     */
    public List<Pair> getParamsList() {
        return params_;
    }
    /**
     * Same list, typed for callers that accept either messages or builders.
     */
    public List<? extends PairOrBuilder>
        getParamsOrBuilderList() {
        return params_;
    }
    public int getParamsCount() {
        return params_.size();
    }
    /**
     * Index must be between 0 and count - 1, or the list throws.
     */
    public Pair getParams(int index) {
        return params_.get(index);
    }
    public PairOrBuilder getParamsOrBuilder(
            int index) {
        return params_.get(index);
    }

    // optional .com.galnobex.ndtracker.dtd.NetType netType = 18 [default = INTERNET];
    public static final int NETTYPE_FIELD_NUMBER = 18;
    /**
     * Not null in an instance made by the constructors shown; INTERNET is the declared default.
     */
    private NetType netType_;
    /**
     * Bit 0x4000; getNetType returns INTERNET when it is false.
     */
    public boolean hasNetType() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    /**
     * writeTo sends getNumber of this constant, for example 4 for WIFI.
     */
    public NetType getNetType() {
        return netType_;
    }

    /**
     * Resets the fields without touching bitField0_; it runs before parsing and for the default
     * instance.
     */
    private void initFields() {
        createdAt_ = 0L;
        deviceId_ = "";
        optApp_ = "";
        deviceMac_ = "";
        clientId_ = "";
        ip_ = "";
        latitude_ = 0D;
        longitude_ = 0D;
        screen_ = "";
        pageCode_ = "";
        deviceVender_ = "";
        deviceModel_ = "";
        osString_ = "";
        osVersion_ = "";
        // Shared immutable empty list; the parser and builders replace it rather than add to it.
        params_ = Collections.emptyList();
        netType_ = NetType.INTERNET;
    }
    /**
     * -1 means not yet computed, 0 false and 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Requires createdAt, deviceId and optApp, and every Pair in params must have both key and
     * value; one incomplete Pair makes the whole message invalid.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasCreatedAt()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasDeviceId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasOptApp()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Each Pair memoizes its own answer, so repeated checks are cheap.
        for (int i = 0; i < getParamsCount(); i++) {
            if (!getParams(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending field-number order: the singular fields 1 to 14, then every Pair,
     * then netType, then the unknown fields.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the memoized size first; the returned value is not used here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, createdAt_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getDeviceIdBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getOptAppBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getDeviceMacBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getClientIdBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeBytes(6, getIpBytes());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeDouble(7, latitude_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeDouble(8, longitude_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            output.writeBytes(9, getScreenBytes());
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            output.writeBytes(10, getPageCodeBytes());
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            output.writeBytes(11, getDeviceVenderBytes());
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            output.writeBytes(12, getDeviceModelBytes());
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            output.writeBytes(13, getOsStringBytes());
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
            output.writeBytes(14, getOsVersionBytes());
        }
        for (int i = 0; i < params_.size(); i++) {
            // Each Pair is written as tag 122, its size as a varint, then its bytes; the size
            // comes from the Pair's own memoized getSerializedSize.
            output.writeMessage(15, params_.get(i));
        }
        if (((bitField0_ & 0x00004000) == 0x00004000)) {
            // Field 18 follows params because it has the higher number.
            output.writeEnum(18, netType_.getNumber());
        }
        // Unknown fields, including rejected netType numbers, are written last.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Same per-field sum as DeviceAct's, adding nested message sizes and the enum.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // For example, createdAt = 1,400,000,000,000 costs 1 + 6 = 7 bytes.
            size += CodedOutputStream
                    .computeInt64Size(1, createdAt_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getDeviceIdBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getOptAppBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getDeviceMacBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getClientIdBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeBytesSize(6, getIpBytes());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            // Always 1 + 8 = 9 bytes.
            size += CodedOutputStream
                    .computeDoubleSize(7, latitude_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream
                    .computeDoubleSize(8, longitude_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream
                    .computeBytesSize(9, getScreenBytes());
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream
                    .computeBytesSize(10, getPageCodeBytes());
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            size += CodedOutputStream
                    .computeBytesSize(11, getDeviceVenderBytes());
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            size += CodedOutputStream
                    .computeBytesSize(12, getDeviceModelBytes());
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            size += CodedOutputStream
                    .computeBytesSize(13, getOsStringBytes());
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
            size += CodedOutputStream
                    .computeBytesSize(14, getOsVersionBytes());
        }
        // Tag 122 takes 1 byte, then the length varint, then the Pair itself: key "k" and value
        // "v" make a 6-byte Pair, so it adds 1 + 1 + 6 = 8.
        for (int i = 0; i < params_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(15, params_.get(i));
        }
        if (((bitField0_ & 0x00004000) == 0x00004000)) {
            // Tag 144 takes two varint bytes, so WIFI (4) costs 2 + 1 = 3.
            size += CodedOutputStream
                    .computeEnumSize(18, netType_.getNumber());
        }
        // Counted so the total matches what writeTo appends.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the base class's replacement object.
     */
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each overload hands off to PARSER, including its required-field check.
     */
    public static MoblieAct parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static MoblieAct parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The whole array is parsed as one message.
     */
    public static MoblieAct parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static MoblieAct parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as one message.
     */
    public static MoblieAct parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static MoblieAct parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length first, then that many bytes; returns null at end of stream.
     */
    public static MoblieAct parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static MoblieAct parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    /**
     * Reads from the current position until readTag returns 0.
     */
    public static MoblieAct parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static MoblieAct parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Empty builder, every bit clear.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's set fields, params and unknown fields.
     */
    public static Builder newBuilder(MoblieAct prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    /**
     * Edits on the returned builder do not affect this instance.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder tied to a parent, which onChanged notifies.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code com.galnobex.ndtracker.dtd.MoblieAct}
     */
    public static final class Builder extends
            GeneratedMessage.Builder<Builder>
            implements MoblieActOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
            // Same descriptor as the message's.
            return Activity.internal_static_com_galnobex_ndtracker_dtd_MoblieAct_descriptor;
        }

        protected FieldAccessorTable
            internalGetFieldAccessorTable() {
            // Binds reflective accessors for both classes.
            return Activity.internal_static_com_galnobex_ndtracker_dtd_MoblieAct_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MoblieAct.class, Builder.class);
        }

        // Construct using com.galnobex.ndtracker.dtd.Activity.MoblieAct.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * When the runtime flag alwaysUseFieldBuilders is on, the params field builder is created
         * at once, so every params operation goes through it from the start.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessage.alwaysUseFieldBuilders) {
                getParamsFieldBuilder();
            }
        }
        private static Builder create() {
            return new Builder();
        }

        /**
         * Restores the defaults and clears every bit, including 0x4000 (params ownership) and
         * 0x8000 (netType presence).
         */
        public Builder clear() {
            super.clear();
            createdAt_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            deviceId_ = "";
            bitField0_ = (bitField0_ & ~0x00000002);
            optApp_ = "";
            bitField0_ = (bitField0_ & ~0x00000004);
            deviceMac_ = "";
            bitField0_ = (bitField0_ & ~0x00000008);
            clientId_ = "";
            bitField0_ = (bitField0_ & ~0x00000010);
            ip_ = "";
            bitField0_ = (bitField0_ & ~0x00000020);
            latitude_ = 0D;
            bitField0_ = (bitField0_ & ~0x00000040);
            longitude_ = 0D;
            bitField0_ = (bitField0_ & ~0x00000080);
            screen_ = "";
            bitField0_ = (bitField0_ & ~0x00000100);
            pageCode_ = "";
            bitField0_ = (bitField0_ & ~0x00000200);
            deviceVender_ = "";
            bitField0_ = (bitField0_ & ~0x00000400);
            deviceModel_ = "";
            bitField0_ = (bitField0_ & ~0x00000800);
            osString_ = "";
            bitField0_ = (bitField0_ & ~0x00001000);
            osVersion_ = "";
            bitField0_ = (bitField0_ & ~0x00002000);
            // params may live either in params_ or in the field builder, and clearing must go to
            // whichever holds it.
            if (paramsBuilder_ == null) {
                params_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00004000);
            } else {
                paramsBuilder_.clear();
            }
            // netType goes back to INTERNET, its declared default.
            netType_ = NetType.INTERNET;
            // In the builder, netType's bit is 0x8000, because 0x4000 is taken by the params
            // ownership flag.
            bitField0_ = (bitField0_ & ~0x00008000);
            return this;
        }

        /**
         * Snapshot then merge into a fresh builder; the two share the frozen params list until one
         * changes it.
         */
        public Builder clone() {
            return create().mergeFrom(buildPartial());
        }

        public Descriptors.Descriptor
            getDescriptorForType() {
            return Activity.internal_static_com_galnobex_ndtracker_dtd_MoblieAct_descriptor;
        }

        public MoblieAct getDefaultInstanceForType() {
            return MoblieAct.getDefaultInstance();
        }

        /**
         * Throws when a required field is unset or any Pair is incomplete.
         */
        public MoblieAct build() {
            MoblieAct result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies values unconditionally and filters only the presence bits; params comes either
         * from the plain list or from the field builder.
         */
        public MoblieAct buildPartial() {
            MoblieAct result = new MoblieAct(this);
            // Bits 0x1 to 0x2000 have the same positions in builder and message and are copied
            // unchanged.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                to_bitField0_ |= 0x00000001;
            }
            result.createdAt_ = createdAt_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                to_bitField0_ |= 0x00000002;
            }
            result.deviceId_ = deviceId_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                to_bitField0_ |= 0x00000004;
            }
            result.optApp_ = optApp_;
            if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                to_bitField0_ |= 0x00000008;
            }
            result.deviceMac_ = deviceMac_;
            if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                to_bitField0_ |= 0x00000010;
            }
            result.clientId_ = clientId_;
            if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                to_bitField0_ |= 0x00000020;
            }
            result.ip_ = ip_;
            if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                to_bitField0_ |= 0x00000040;
            }
            result.latitude_ = latitude_;
            if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                to_bitField0_ |= 0x00000080;
            }
            result.longitude_ = longitude_;
            if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                to_bitField0_ |= 0x00000100;
            }
            result.screen_ = screen_;
            if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                to_bitField0_ |= 0x00000200;
            }
            result.pageCode_ = pageCode_;
            if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                to_bitField0_ |= 0x00000400;
            }
            result.deviceVender_ = deviceVender_;
            if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                to_bitField0_ |= 0x00000800;
            }
            result.deviceModel_ = deviceModel_;
            if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                to_bitField0_ |= 0x00001000;
            }
            result.osString_ = osString_;
            if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                to_bitField0_ |= 0x00002000;
            }
            result.osVersion_ = osVersion_;
            // Without a field builder, the owned list is frozen, shared with the message and
            // disowned, so the next change copies it; with one, the field builder builds each
            // nested Pair and returns an immutable list.
            if (paramsBuilder_ == null) {
                if (((bitField0_ & 0x00004000) == 0x00004000)) {
                    params_ = Collections.unmodifiableList(params_);
                    bitField0_ = (bitField0_ & ~0x00004000);
                }
                result.params_ = params_;
            } else {
                result.params_ = paramsBuilder_.build();
            }
            // The builder's netType bit 0x8000 becomes 0x4000, netType's bit in the message.
            if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                to_bitField0_ |= 0x00004000;
            }
            result.netType_ = netType_;
            // The params ownership bit never reaches the message.
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
        }

        /**
         * Uses the typed merge for a MoblieAct and the base class's descriptor-based merge for
         * anything else.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof MoblieAct) {
                return mergeFrom((MoblieAct)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Singular fields set in other overwrite the builder's, unset ones leave them alone, and
         * params are appended.
         */
        public Builder mergeFrom(MoblieAct other) {
            // Merging the default instance does nothing, so it is skipped by identity.
            if (other == MoblieAct.getDefaultInstance()) return this;
            if (other.hasCreatedAt()) {
                setCreatedAt(other.getCreatedAt());
            }
            if (other.hasDeviceId()) {
                bitField0_ |= 0x00000002;
                // The stored String or ByteString is copied as it is.
                deviceId_ = other.deviceId_;
                onChanged();
            }
            if (other.hasOptApp()) {
                bitField0_ |= 0x00000004;
                optApp_ = other.optApp_;
                onChanged();
            }
            if (other.hasDeviceMac()) {
                bitField0_ |= 0x00000008;
                deviceMac_ = other.deviceMac_;
                onChanged();
            }
            if (other.hasClientId()) {
                bitField0_ |= 0x00000010;
                clientId_ = other.clientId_;
                onChanged();
            }
            if (other.hasIp()) {
                bitField0_ |= 0x00000020;
                ip_ = other.ip_;
                onChanged();
            }
            if (other.hasLatitude()) {
                setLatitude(other.getLatitude());
            }
            if (other.hasLongitude()) {
                setLongitude(other.getLongitude());
            }
            if (other.hasScreen()) {
                bitField0_ |= 0x00000100;
                screen_ = other.screen_;
                onChanged();
            }
            if (other.hasPageCode()) {
                bitField0_ |= 0x00000200;
                pageCode_ = other.pageCode_;
                onChanged();
            }
            if (other.hasDeviceVender()) {
                bitField0_ |= 0x00000400;
                deviceVender_ = other.deviceVender_;
                onChanged();
            }
            if (other.hasDeviceModel()) {
                bitField0_ |= 0x00000800;
                deviceModel_ = other.deviceModel_;
                onChanged();
            }
            if (other.hasOsString()) {
                bitField0_ |= 0x00001000;
                osString_ = other.osString_;
                onChanged();
            }
            if (other.hasOsVersion()) {
                bitField0_ |= 0x00002000;
                osVersion_ = other.osVersion_;
                onChanged();
            }
            // Plain-list path: an empty list takes other's frozen list and clears the ownership
            // bit; otherwise the list is made private and other's Pairs are appended.
            if (paramsBuilder_ == null) {
                if (!other.params_.isEmpty()) {
                    if (params_.isEmpty()) {
                        params_ = other.params_;
                        bitField0_ = (bitField0_ & ~0x00004000);
                    } else {
                        ensureParamsIsMutable();
                        params_.addAll(other.params_);
                    }
                    onChanged();
                }
            } else {
                if (!other.params_.isEmpty()) {
                    // An empty field builder is disposed of and other's list taken directly; a new
                    // field builder is made only when the runtime flag forces one, otherwise the
                    // plain-list path is used again.
                    if (paramsBuilder_.isEmpty()) {
                        paramsBuilder_.dispose();
                        paramsBuilder_ = null;
                        params_ = other.params_;
                        bitField0_ = (bitField0_ & ~0x00004000);
                        paramsBuilder_ = 
                                GeneratedMessage.alwaysUseFieldBuilders ?
                                        getParamsFieldBuilder() : null;
                    } else {
                        // A non-empty field builder appends other's Pairs after its own.
                        paramsBuilder_.addAllMessages(other.params_);
                    }
                }
            }
            if (other.hasNetType()) {
                // The setter sets builder bit 0x8000.
                setNetType(other.getNetType());
            }
            // Unknown fields merge too, so rejected netType numbers are kept.
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        /**
         * Same rule as the message, not memoized, since the builder changes.
         */
        public final boolean isInitialized() {
            if (!hasCreatedAt()) {
                
                return false;
            }
            if (!hasDeviceId()) {
                
                return false;
            }
            if (!hasOptApp()) {
                
                return false;
            }
            // getParams reads whichever store currently holds params.
            for (int i = 0; i < getParamsCount(); i++) {
                if (!getParams(i).isInitialized()) {
                    
                    return false;
                }
            }
            return true;
        }

        /**
         * Parses a MoblieAct and merges it in; a partial message taken from the exception is
         * merged in the finally block before the exception propagates.
         */
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            MoblieAct parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The unfinished message is the partial one attached in the stream constructor.
                parsedMessage = (MoblieAct) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * 0x1 to 0x2000 are presence bits as in the message, 0x4000 marks params_ as owned and
         * mutable, and 0x8000 is netType presence.
         */
        private int bitField0_;

        // required int64 createdAt = 1;
        private long createdAt_ ;
        /**
         * Bit 0x1 stays set after setCreatedAt(0).
         */
        public boolean hasCreatedAt() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getCreatedAt() {
            return createdAt_;
        }
        /**
         * Sets bit 0x1 and notifies the parent.
         */
        public Builder setCreatedAt(long value) {
            bitField0_ |= 0x00000001;
            createdAt_ = value;
            onChanged();
            return this;
        }
        /**
         * Clears bit 0x1 and restores 0; build then fails until it is set again.
         */
        public Builder clearCreatedAt() {
            bitField0_ = (bitField0_ & ~0x00000001);
            createdAt_ = 0L;
            onChanged();
            return this;
        }

        // required string deviceId = 2;
        private Object deviceId_ = "";
        /**
         * Bit 0x2, required.
         */
        public boolean hasDeviceId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Caches the decoded String with no UTF-8 check, so the builder then holds and writes the
         * decoded text.
         */
        public String getDeviceId() {
            Object ref = deviceId_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                deviceId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getDeviceIdBytes() {
            Object ref = deviceId_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; "" is accepted and marks the field present.
         */
        public Builder setDeviceId(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000002;
            deviceId_ = value;
            onChanged();
            return this;
        }
        /**
         * Clears bit 0x2; build fails until deviceId is set again.
         */
        public Builder clearDeviceId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            deviceId_ = getDefaultInstance().getDeviceId();
            onChanged();
            return this;
        }
        /**
         * Bytes are stored unchecked.
         */
        public Builder setDeviceIdBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000002;
            deviceId_ = value;
            onChanged();
            return this;
        }

        // required string optApp = 3;
        private Object optApp_ = "";
        /**
         * Bit 0x4, required in this message.
         */
        public boolean hasOptApp() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * Same unchecked decode-and-cache.
         */
        public String getOptApp() {
            Object ref = optApp_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                optApp_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getOptAppBytes() {
            Object ref = optApp_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                optApp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x4.
         */
        public Builder setOptApp(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000004;
            optApp_ = value;
            onChanged();
            return this;
        }
        /**
         * Clears bit 0x4; build then fails until optApp is set.
         */
        public Builder clearOptApp() {
            bitField0_ = (bitField0_ & ~0x00000004);
            optApp_ = getDefaultInstance().getOptApp();
            onChanged();
            return this;
        }
        /**
         * Bytes are stored unchecked and set bit 0x4.
         */
        public Builder setOptAppBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000004;
            optApp_ = value;
            onChanged();
            return this;
        }

        // optional string deviceMac = 4;
        private Object deviceMac_ = "";
        /**
         * Bit 0x8 for field 4.
         */
        public boolean hasDeviceMac() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getDeviceMac() {
            Object ref = deviceMac_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                deviceMac_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getDeviceMacBytes() {
            Object ref = deviceMac_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceMac_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x8.
         */
        public Builder setDeviceMac(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000008;
            deviceMac_ = value;
            onChanged();
            return this;
        }
        public Builder clearDeviceMac() {
            bitField0_ = (bitField0_ & ~0x00000008);
            deviceMac_ = getDefaultInstance().getDeviceMac();
            onChanged();
            return this;
        }
        public Builder setDeviceMacBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000008;
            deviceMac_ = value;
            onChanged();
            return this;
        }

        // optional string clientId = 5;
        private Object clientId_ = "";
        /**
         * Bit 0x10 for field 5.
         */
        public boolean hasClientId() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public String getClientId() {
            Object ref = clientId_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                clientId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getClientIdBytes() {
            Object ref = clientId_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                clientId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x10.
         */
        public Builder setClientId(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000010;
            clientId_ = value;
            onChanged();
            return this;
        }
        public Builder clearClientId() {
            bitField0_ = (bitField0_ & ~0x00000010);
            clientId_ = getDefaultInstance().getClientId();
            onChanged();
            return this;
        }
        public Builder setClientIdBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000010;
            clientId_ = value;
            onChanged();
            return this;
        }

        // optional string ip = 6;
        private Object ip_ = "";
        /**
         * Bit 0x20 for field 6.
         */
        public boolean hasIp() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public String getIp() {
            Object ref = ip_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                ip_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getIpBytes() {
            Object ref = ip_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                ip_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x20.
         */
        public Builder setIp(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000020;
            ip_ = value;
            onChanged();
            return this;
        }
        public Builder clearIp() {
            bitField0_ = (bitField0_ & ~0x00000020);
            ip_ = getDefaultInstance().getIp();
            onChanged();
            return this;
        }
        public Builder setIpBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000020;
            ip_ = value;
            onChanged();
            return this;
        }

        // optional double latitude = 7;
        private double latitude_ ;
        /**
         * Bit 0x40; setLatitude(0.0) still sets it.
         */
        public boolean hasLatitude() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public double getLatitude() {
            return latitude_;
        }
        /**
         * Any double is accepted; bit 0x40 is set.
         */
        public Builder setLatitude(double value) {
            bitField0_ |= 0x00000040;
            latitude_ = value;
            onChanged();
            return this;
        }
        public Builder clearLatitude() {
            bitField0_ = (bitField0_ & ~0x00000040);
            latitude_ = 0D;
            onChanged();
            return this;
        }

        // optional double longitude = 8;
        private double longitude_ ;
        /**
         * Bit 0x80 for field 8.
         */
        public boolean hasLongitude() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public double getLongitude() {
            return longitude_;
        }
        /**
         * Any double is accepted; bit 0x80 is set.
         */
        public Builder setLongitude(double value) {
            bitField0_ |= 0x00000080;
            longitude_ = value;
            onChanged();
            return this;
        }
        public Builder clearLongitude() {
            bitField0_ = (bitField0_ & ~0x00000080);
            longitude_ = 0D;
            onChanged();
            return this;
        }

        // optional string screen = 9;
        private Object screen_ = "";
        /**
         * Bit 0x100 for field 9.
         */
        public boolean hasScreen() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public String getScreen() {
            Object ref = screen_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                screen_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getScreenBytes() {
            Object ref = screen_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                screen_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x100.
         */
        public Builder setScreen(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000100;
            screen_ = value;
            onChanged();
            return this;
        }
        public Builder clearScreen() {
            bitField0_ = (bitField0_ & ~0x00000100);
            screen_ = getDefaultInstance().getScreen();
            onChanged();
            return this;
        }
        public Builder setScreenBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000100;
            screen_ = value;
            onChanged();
            return this;
        }

        // optional string pageCode = 10;
        private Object pageCode_ = "";
        /**
         * Bit 0x200 for field 10.
         */
        public boolean hasPageCode() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public String getPageCode() {
            Object ref = pageCode_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                pageCode_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getPageCodeBytes() {
            Object ref = pageCode_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                pageCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x200.
         */
        public Builder setPageCode(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000200;
            pageCode_ = value;
            onChanged();
            return this;
        }
        /**
         * Clears bit 0x200; writeTo then omits field 10.
         */
        public Builder clearPageCode() {
            bitField0_ = (bitField0_ & ~0x00000200);
            pageCode_ = getDefaultInstance().getPageCode();
            onChanged();
            return this;
        }
        /**
         * Bytes are stored unchecked.
         */
        public Builder setPageCodeBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000200;
            pageCode_ = value;
            onChanged();
            return this;
        }

        // optional string deviceVender = 11;
        private Object deviceVender_ = "";
        /**
         * Bit 0x400 for field 11.
         */
        public boolean hasDeviceVender() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        public String getDeviceVender() {
            Object ref = deviceVender_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                deviceVender_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getDeviceVenderBytes() {
            Object ref = deviceVender_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceVender_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x400.
         */
        public Builder setDeviceVender(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000400;
            deviceVender_ = value;
            onChanged();
            return this;
        }
        public Builder clearDeviceVender() {
            bitField0_ = (bitField0_ & ~0x00000400);
            deviceVender_ = getDefaultInstance().getDeviceVender();
            onChanged();
            return this;
        }
        public Builder setDeviceVenderBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000400;
            deviceVender_ = value;
            onChanged();
            return this;
        }

        // optional string deviceModel = 12;
        private Object deviceModel_ = "";
        /**
         * Bit 0x800 for field 12.
         */
        public boolean hasDeviceModel() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        public String getDeviceModel() {
            Object ref = deviceModel_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                deviceModel_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getDeviceModelBytes() {
            Object ref = deviceModel_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceModel_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x800.
         */
        public Builder setDeviceModel(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000800;
            deviceModel_ = value;
            onChanged();
            return this;
        }
        public Builder clearDeviceModel() {
            bitField0_ = (bitField0_ & ~0x00000800);
            deviceModel_ = getDefaultInstance().getDeviceModel();
            onChanged();
            return this;
        }
        public Builder setDeviceModelBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000800;
            deviceModel_ = value;
            onChanged();
            return this;
        }

        // optional string osString = 13;
        private Object osString_ = "";
        /**
         * Bit 0x1000 for field 13.
         */
        public boolean hasOsString() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        public String getOsString() {
            Object ref = osString_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                osString_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getOsStringBytes() {
            Object ref = osString_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                osString_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x1000.
         */
        public Builder setOsString(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00001000;
            osString_ = value;
            onChanged();
            return this;
        }
        public Builder clearOsString() {
            bitField0_ = (bitField0_ & ~0x00001000);
            osString_ = getDefaultInstance().getOsString();
            onChanged();
            return this;
        }
        public Builder setOsStringBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00001000;
            osString_ = value;
            onChanged();
            return this;
        }

        // optional string osVersion = 14;
        private Object osVersion_ = "";
        /**
         * Bit 0x2000 for field 14, the last presence bit shared with the message.
         */
        public boolean hasOsVersion() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }
        public String getOsVersion() {
            Object ref = osVersion_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                osVersion_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getOsVersionBytes() {
            Object ref = osVersion_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                osVersion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x2000.
         */
        public Builder setOsVersion(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00002000;
            osVersion_ = value;
            onChanged();
            return this;
        }
        public Builder clearOsVersion() {
            bitField0_ = (bitField0_ & ~0x00002000);
            osVersion_ = getDefaultInstance().getOsVersion();
            onChanged();
            return this;
        }
        public Builder setOsVersionBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00002000;
            osVersion_ = value;
            onChanged();
            return this;
        }

        // repeated .com.galnobex.ndtracker.dtd.Pair params = 15;
        private List<Pair> params_ =
                Collections.emptyList();
        /**
         * Copy on write for the plain-list path: the first change after construction, clearParams,
         * adoption in mergeFrom or buildPartial copies into a new ArrayList and sets 0x4000.
         */
        private void ensureParamsIsMutable() {
            if (!((bitField0_ & 0x00004000) == 0x00004000)) {
                params_ = new ArrayList<Pair>(params_);
                bitField0_ |= 0x00004000;
            }
        }

        /**
         * Null until first needed. Once created it holds the Pair elements and params_ is set to
         * null, so every params method checks it first and routes to it.
         */
        private RepeatedFieldBuilder<
                    Pair, Pair.Builder, PairOrBuilder> paramsBuilder_;

        /**
         * Read-only view of the plain list, or the field builder's message list.
         */
        public List<Pair> getParamsList() {
            if (paramsBuilder_ == null) {
                return Collections.unmodifiableList(params_);
            } else {
                return paramsBuilder_.getMessageList();
            }
        }
        /**
         * Counts whichever store currently holds params.
         */
        public int getParamsCount() {
            if (paramsBuilder_ == null) {
                return params_.size();
            } else {
                return paramsBuilder_.getCount();
            }
        }
        /**
         * With a field builder, an element being edited through a Pair.Builder is built on demand.
         */
        public Pair getParams(int index) {
            if (paramsBuilder_ == null) {
                return params_.get(index);
            } else {
                return paramsBuilder_.getMessage(index);
            }
        }
        /**
         * Null is rejected on the plain path; the index must already exist, or the list throws.
         */
        public Builder setParams(
                int index, Pair value) {
            if (paramsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureParamsIsMutable();
                params_.set(index, value);
                onChanged();
            } else {
                paramsBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * The given builder is built at once with build(), so a Pair.Builder missing key or value
         * throws here.
         */
        public Builder setParams(
                int index, Pair.Builder builderForValue) {
            if (paramsBuilder_ == null) {
                ensureParamsIsMutable();
                params_.set(index, builderForValue.build());
                onChanged();
            } else {
                paramsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * Appends one Pair; duplicates are kept in order.
         */
        public Builder addParams(Pair value) {
            if (paramsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureParamsIsMutable();
                params_.add(value);
                onChanged();
            } else {
                paramsBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * Inserts at index and shifts later elements up; the index may equal the count to append.
         */
        public Builder addParams(
                int index, Pair value) {
            if (paramsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureParamsIsMutable();
                params_.add(index, value);
                onChanged();
            } else {
                paramsBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * Builds the given builder immediately, so later edits to it do not reach this list.
         */
        public Builder addParams(
                Pair.Builder builderForValue) {
            if (paramsBuilder_ == null) {
                ensureParamsIsMutable();
                params_.add(builderForValue.build());
                onChanged();
            } else {
                paramsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        public Builder addParams(
                int index, Pair.Builder builderForValue) {
            if (paramsBuilder_ == null) {
                ensureParamsIsMutable();
                params_.add(index, builderForValue.build());
                onChanged();
            } else {
                paramsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * On the plain path, super.addAll throws NullPointerException on a null element.
         */
        public Builder addAllParams(
                Iterable<? extends Pair> values) {
            if (paramsBuilder_ == null) {
                ensureParamsIsMutable();
                super.addAll(values, params_);
                onChanged();
            } else {
                paramsBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * On the plain path it returns to the shared empty list and clears ownership; a field
         * builder clears itself instead.
         */
        public Builder clearParams() {
            if (paramsBuilder_ == null) {
                params_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00004000);
                onChanged();
            } else {
                paramsBuilder_.clear();
            }
            return this;
        }
        /**
         * Removes at index and shifts later elements down.
         */
        public Builder removeParams(int index) {
            if (paramsBuilder_ == null) {
                ensureParamsIsMutable();
                params_.remove(index);
                onChanged();
            } else {
                paramsBuilder_.remove(index);
            }
            return this;
        }
        /**
         * Forces the switch to the field builder; edits made through the returned Pair.Builder
         * then appear in this builder's params.
         */
        public Pair.Builder getParamsBuilder(
                int index) {
            return getParamsFieldBuilder().getBuilder(index);
        }
        /**
         * Returns a Pair or a live Pair.Builder, depending on the store.
         */
        public PairOrBuilder getParamsOrBuilder(
                int index) {
            if (paramsBuilder_ == null) {
                return params_.get(index);  } else {
                return paramsBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * Field-builder path first, since params_ is null once a field builder exists.
         */
        public List<? extends PairOrBuilder>
            getParamsOrBuilderList() {
            if (paramsBuilder_ != null) {
                return paramsBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(params_);
            }
        }
        /**
         * Appends a Pair builder with neither key nor value, so build fails until both are set.
         */
        public Pair.Builder addParamsBuilder() {
            return getParamsFieldBuilder().addBuilder(
                    Pair.getDefaultInstance());
        }
        /**
         * Inserts an empty Pair builder at index.
         */
        public Pair.Builder addParamsBuilder(
                int index) {
            return getParamsFieldBuilder().addBuilder(
                    index, Pair.getDefaultInstance());
        }
        /**
         * Forces the field builder and exposes one live builder per element.
         */
        public List<Pair.Builder>
            getParamsBuilderList() {
            return getParamsFieldBuilder().getBuilderList();
        }
        /**
         * Creates the field builder from the current list, telling it through bit 0x4000 whether
         * the list is already owned so it knows whether to copy, and links it to this builder's
         * parent for change notices; params_ is then nulled so the old list is not used.
         */
        private RepeatedFieldBuilder<
        Pair, Pair.Builder, PairOrBuilder>
            getParamsFieldBuilder() {
            if (paramsBuilder_ == null) {
                paramsBuilder_ = new RepeatedFieldBuilder<
                    Pair, Pair.Builder, PairOrBuilder>(
                            params_,
                            ((bitField0_ & 0x00004000) == 0x00004000),
                            getParentForChildren(),
                            isClean());
                params_ = null;
            }
            return paramsBuilder_;
        }

        // optional .com.galnobex.ndtracker.dtd.NetType netType = 18 [default = INTERNET];
        private NetType netType_ = NetType.INTERNET;
        /**
         * Bit 0x8000 here, moved to 0x4000 in the built message.
         */
        public boolean hasNetType() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }
        /**
         * INTERNET when unset or cleared.
         */
        public NetType getNetType() {
            return netType_;
        }
        /**
         * Null is rejected; otherwise sets bit 0x8000.
         */
        public Builder setNetType(NetType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00008000;
            netType_ = value;
            onChanged();
            return this;
        }
        /**
         * Clears bit 0x8000 and restores INTERNET.
         */
        public Builder clearNetType() {
            bitField0_ = (bitField0_ & ~0x00008000);
            netType_ = NetType.INTERNET;
            onChanged();
            return this;
        }
    }

    static {
        // Made without field setup and then given defaults when the class is initialized.
        defaultInstance = new MoblieAct(true);
        defaultInstance.initFields();
    }
    
}//MoblieAct

/**
 * Read methods shared by Pair and Pair.Builder, so code can read key and value from either without
 * building.
 */
public interface PairOrBuilder extends MessageOrBuilder {

    // required string key = 1;
    boolean hasKey();
    String getKey();
    ByteString
        getKeyBytes();

    // required string value = 2;
    boolean hasValue();
    String getValue();
    ByteString
        getValueBytes();
}

/**
 * Read methods shared by DeviceAct and its Builder.
 */
public interface DeviceActOrBuilder extends MessageOrBuilder {

    //required int64 createdAt = 1;
    boolean hasCreatedAt();
    long getCreatedAt();

    //required string deviceId = 2;
    boolean hasDeviceId();
    String getDeviceId();
    ByteString
        getDeviceIdBytes();

    //optional string deviceMac = 3;
    boolean hasDeviceMac();
    String getDeviceMac();
    ByteString
        getDeviceMacBytes();

    //optional string androidId = 4;
    boolean hasAndroidId();
    String getAndroidId();
    ByteString
        getAndroidIdBytes();

    //optional string clientId = 5;
    boolean hasClientId();
    String getClientId();
    ByteString
        getClientIdBytes();

    //optional string deviceVender = 8;
    boolean hasDeviceVender();
    String getDeviceVender();
    ByteString
        getDeviceVenderBytes();

    //optional string deviceModel = 9;
    boolean hasDeviceModel();
    String getDeviceModel();
    ByteString
        getDeviceModelBytes();

    //optional string osString = 10;
    boolean hasOsString();
    String getOsString();
    ByteString
        getOsStringBytes();

    //optional string osVersion = 11;
    boolean hasOsVersion();
    String getOsVersion();
    ByteString
        getOsVersionBytes();

    //optional .com.galnobex.ndtracker.dtd.Operator operator = 12;
    boolean hasOperator();
    Operator getOperator();

    //optional string ip = 13;
    boolean hasIp();
    String getIp();
    ByteString
        getIpBytes();

    //optional double latitude = 14;
    boolean hasLatitude();
    double getLatitude();

    //optional double longitude = 15;
    boolean hasLongitude();
    double getLongitude();

    //optional string screen = 16;
    boolean hasScreen();
    String getScreen();
    ByteString
        getScreenBytes();

    //repeated string apps = 20;
    List<String>
        getAppsList();
    int getAppsCount();
    String getApps(int index);
    ByteString
        getAppsBytes(int index);
}

/**
 * Read methods shared by MoblieAct and its Builder; params can be read as messages or as builders.
 */
public interface MoblieActOrBuilder extends MessageOrBuilder {

    //required int64 createdAt = 1;
    boolean hasCreatedAt();
    long getCreatedAt();

    //required string deviceId = 2;
    boolean hasDeviceId();
    String getDeviceId();
    ByteString
        getDeviceIdBytes();

    //required string optApp = 3;
    boolean hasOptApp();
    String getOptApp();
    ByteString
        getOptAppBytes();

    //optional string deviceMac = 4;
    boolean hasDeviceMac();
    String getDeviceMac();
    ByteString
        getDeviceMacBytes();

    //optional string clientId = 5;
    boolean hasClientId();
    String getClientId();
    ByteString
        getClientIdBytes();

    //optional string ip = 6;
    boolean hasIp();
    String getIp();
    ByteString
        getIpBytes();

    //optional double latitude = 7;
    boolean hasLatitude();
    double getLatitude();

    //optional double longitude = 8;
    boolean hasLongitude();
    double getLongitude();

    //optional string screen = 9;
    boolean hasScreen();
    String getScreen();
    ByteString
        getScreenBytes();

    //optional string pageCode = 10;
    boolean hasPageCode();
    String getPageCode();
    ByteString
        getPageCodeBytes();

    //optional string deviceVender = 11;
    boolean hasDeviceVender();
    String getDeviceVender();
    ByteString
        getDeviceVenderBytes();

    //optional string deviceModel = 12;
    boolean hasDeviceModel();
    String getDeviceModel();
    ByteString
        getDeviceModelBytes();

    //optional string osString = 13;
    boolean hasOsString();
    String getOsString();
    ByteString
        getOsStringBytes();

    //optional string osVersion = 14;
    boolean hasOsVersion();
    String getOsVersion();
    ByteString
        getOsVersionBytes();

    //repeated .com.galnobex.ndtracker.dtd.Pair params = 15;
    List<Pair>
        getParamsList();
    Pair getParams(int index);
    int getParamsCount();
    List<? extends PairOrBuilder>
        getParamsOrBuilderList();
    PairOrBuilder getParamsOrBuilder(
            int index);

    //optional .com.galnobex.ndtracker.dtd.NetType netType = 18 [default = INTERNET];
    boolean hasNetType();
    NetType getNetType();
}

public static final class Pair extends
        GeneratedMessage
        implements PairOrBuilder {
    // Use Pair.newBuilder() to construct.
    private Pair(
            GeneratedMessage.Builder<?> builder) {
        // Reached only from Builder.buildPartial; the builder's unknown fields are kept.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used once for the default instance; initFields must follow.
     */
    private Pair(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Shared empty Pair; Builder.mergeFrom skips it by identity, and addParamsBuilder starts new
     * elements from it.
     */
    private static final Pair defaultInstance;
    public static Pair getDefaultInstance() {
        return defaultInstance;
    }

    public Pair getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Unmapped wire fields, kept for reserialization.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Decodes a Pair tag by tag. With no repeated fields it needs no mutable flag; when nested in
     * MoblieAct, the input is limited to the Pair's length prefix.
     */
    private Pair(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults first, so a missing key or value reads as "".
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // 0 means the end of the input or of the nested length limit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unmapped tags go to unknown fields; false means an end-group tag.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 = 1 << 3 | 2, the key bytes.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        key_ = input.readBytes();
                        break;
                    }
                    // Tag 18 = 2 << 3 | 2, the value bytes.
                    case 18: {
                        bitField0_ |= 0x00000002;
                        value_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partial Pair for recovery by Builder.mergeFrom.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Sealed in finally, so a partial Pair also has complete unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
        // Message type 2 of the file descriptor.
        return Activity.internal_static_com_galnobex_ndtracker_dtd_Pair_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
        return Activity.internal_static_com_galnobex_ndtracker_dtd_Pair_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Pair.class, Builder.class);
    }

    /**
     * parsePartialFrom skips the key and value check; the parseFrom methods perform it.
     */
    public static Parser<Pair> PARSER =
            new AbstractParser<Pair>() {
                public Pair parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Pair(input, extensionRegistry);
                }
            };

    @Override
    public Parser<Pair> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 key, 0x2 value.
     */
    private int bitField0_;
    // required string key = 1;
    public static final int KEY_FIELD_NUMBER = 1;
    /**
     * String or ByteString, converted lazily by the getters.
     */
    private Object key_;
    /**
     * Bit 0x1; a key set to "" is still present.
     */
    public boolean hasKey() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Keeps the decoded String only when the bytes are valid UTF-8.
     */
    public String getKey() {
        Object ref = key_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                key_ = s;
            }
            return s;
        }
    }
    /**
     * Encodes once and keeps the bytes for writeTo and getSerializedSize.
     */
    public ByteString
        getKeyBytes() {
        Object ref = key_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            key_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // required string value = 2;
    public static final int VALUE_FIELD_NUMBER = 2;
    /**
     * Same String-or-bytes storage as key_.
     */
    private Object value_;
    /**
     * Bit 0x2.
     */
    public boolean hasValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Same lazy decode as getKey.
     */
    public String getValue() {
        Object ref = value_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = 
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                value_ = s;
            }
            return s;
        }
    }
    public ByteString
        getValueBytes() {
        Object ref = value_;
        if (ref instanceof String) {
            ByteString b = 
                    ByteString.copyFromUtf8(
                            (String) ref);
            value_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Both fields default to ""; the bits are left unchanged.
     */
    private void initFields() {
        key_ = "";
        value_ = "";
    }
    /**
     * -1 means not yet computed, 0 false and 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Both key and value are required; MoblieAct's check fails if any of its Pairs fails here.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasKey()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasValue()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes key, then value, each only if present, then the unknown fields.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the memoized size; the value is not used here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getKeyBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getValueBytes());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Key "k" and value "v" give (1 + 1 + 1) + (1 + 1 + 1) = 6 bytes; MoblieAct adds a tag and
     * length on top.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getKeyBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getValueBytes());
        }
        // Unknown fields count too, matching writeTo.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the base class's replacement object.
     */
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each overload hands off to PARSER, which throws when key or value is missing.
     */
    public static Pair parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Pair parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Pair parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Pair parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Pair parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static Pair parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length first, then that many bytes; returns null at end of stream.
     */
    public static Pair parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Pair parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Pair parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static Pair parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Empty builder with both bits clear.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's set fields and unknown fields.
     */
    public static Builder newBuilder(Pair prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder tied to a parent; MoblieAct's field builder uses such builders for each element.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code com.galnobex.ndtracker.dtd.Pair}
     */
    public static final class Builder extends
            GeneratedMessage.Builder<Builder>
            implements PairOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
            return Activity.internal_static_com_galnobex_ndtracker_dtd_Pair_descriptor;
        }

        protected FieldAccessorTable
            internalGetFieldAccessorTable() {
            // Binds reflective accessors for Pair and its Builder.
            return Activity.internal_static_com_galnobex_ndtracker_dtd_Pair_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Pair.class, Builder.class);
        }

        // Construct using com.galnobex.ndtracker.dtd.Activity.Pair.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * Empty: Pair has no nested message fields.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessage.alwaysUseFieldBuilders) {
            }
        }
        private static Builder create() {
            return new Builder();
        }

        /**
         * Clears both fields and both bits.
         */
        public Builder clear() {
            super.clear();
            key_ = "";
            bitField0_ = (bitField0_ & ~0x00000001);
            value_ = "";
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
        }

        /**
         * Snapshot then merge into a fresh builder.
         */
        public Builder clone() {
            return create().mergeFrom(buildPartial());
        }

        public Descriptors.Descriptor
            getDescriptorForType() {
            return Activity.internal_static_com_galnobex_ndtracker_dtd_Pair_descriptor;
        }

        public Pair getDefaultInstanceForType() {
            return Pair.getDefaultInstance();
        }

        /**
         * Throws when key or value is unset.
         */
        public Pair build() {
            Pair result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies both values unconditionally and filters only the two presence bits.
         */
        public Pair buildPartial() {
            Pair result = new Pair(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                to_bitField0_ |= 0x00000001;
            }
            result.key_ = key_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                to_bitField0_ |= 0x00000002;
            }
            result.value_ = value_;
            // Same bit positions as the builder, so no remapping is needed.
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
        }

        /**
         * Typed merge for a Pair; the base class handles any other message.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof Pair) {
                return mergeFrom((Pair)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Each set field of other overwrites this builder's, copying the stored String or bytes as
         * they are.
         */
        public Builder mergeFrom(Pair other) {
            // Merging the default instance does nothing, so it is skipped by identity.
            if (other == Pair.getDefaultInstance()) return this;
            if (other.hasKey()) {
                bitField0_ |= 0x00000001;
                key_ = other.key_;
                onChanged();
            }
            if (other.hasValue()) {
                bitField0_ |= 0x00000002;
                value_ = other.value_;
                onChanged();
            }
            // Unknown fields are merged too.
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        /**
         * Same rule as the message, not memoized.
         */
        public final boolean isInitialized() {
            if (!hasKey()) {
                
                return false;
            }
            if (!hasValue()) {
                
                return false;
            }
            return true;
        }

        /**
         * Merges a parsed Pair, including a partial one taken from the exception before it
         * propagates.
         */
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Pair parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The partial Pair attached in the stream constructor.
                parsedMessage = (Pair) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Builder presence bits: 0x1 key, 0x2 value.
         */
        private int bitField0_;

        // required string key = 1;
        private Object key_ = "";
        public boolean hasKey() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Caches the decoded String with no UTF-8 check.
         */
        public String getKey() {
            Object ref = key_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                key_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * Encodes once and keeps the bytes.
         */
        public ByteString
            getKeyBytes() {
            Object ref = key_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                key_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; "" is accepted and marks the key present.
         */
        public Builder setKey(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000001;
            key_ = value;
            onChanged();
            return this;
        }
        /**
         * Clears bit 0x1; build fails until the key is set again.
         */
        public Builder clearKey() {
            bitField0_ = (bitField0_ & ~0x00000001);
            key_ = getDefaultInstance().getKey();
            onChanged();
            return this;
        }
        /**
         * Bytes are stored unchecked.
         */
        public Builder setKeyBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000001;
            key_ = value;
            onChanged();
            return this;
        }

        // required string value = 2;
        private Object value_ = "";
        public boolean hasValue() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Same unchecked decode-and-cache as getKey.
         */
        public String getValue() {
            Object ref = value_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref)
                        .toStringUtf8();
                value_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getValueBytes() {
            Object ref = value_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8(
                                (String) ref);
                value_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Null is rejected; otherwise sets bit 0x2.
         */
        public Builder setValue(
                String value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000002;
            value_ = value;
            onChanged();
            return this;
        }
        /**
         * Clears bit 0x2; build fails until the value is set again.
         */
        public Builder clearValue() {
            bitField0_ = (bitField0_ & ~0x00000002);
            value_ = getDefaultInstance().getValue();
            onChanged();
            return this;
        }
        /**
         * Bytes are stored unchecked and set bit 0x2.
         */
        public Builder setValueBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
}
bitField0_ |= 0x00000002;
            value_ = value;
            onChanged();
            return this;
        }
    }

    static {
        // Made without field setup and then given defaults when the class is initialized.
        defaultInstance = new Pair(true);
        defaultInstance.initFields();
    }
    
}//Pair

/**
 * Protobuf enum {@code com.galnobex.ndtracker.dtd.Operator}
 */
public enum Operator
        implements ProtocolMessageEnum {
    /**
     * <pre>
     * 移动
     * </pre>
     *
     * <code>CHINA_MOBILE = 0;</code>
     */
    CHINA_MOBILE(0, 0),
    /**
     * <pre>
     * 联通
     * </pre>
     *
     * <code>UNINCOM = 1;</code>
     */
    UNINCOM(1, 1),
    /**
     * <pre>
     * 电信
     * </pre>
     *
     * <code>TENICOM = 2;</code>
     */
    TENICOM(2, 2),
    /**
     * <pre>
     * 未知
     * </pre>
     *
     * <code>UNKNOWN = 3;</code>
     */
    UNKNOWN(3, 3),
    /**
     * Each constant passes its position in the descriptor's value list and its wire number; for
     * these four the two are equal.
     */
    ;

    /**
     * <pre>
     * 移动
     * </pre>
     *
     * <code>CHINA_MOBILE = 0;</code>
     */
    public static final int CHINA_MOBILE_VALUE = 0;
    /**
     * <pre>
     * 联通
     * </pre>
     *
     * <code>UNINCOM = 1;</code>
     */
    public static final int UNINCOM_VALUE = 1;
    /**
     * <pre>
     * 电信
     * </pre>
     *
     * <code>TENICOM = 2;</code>
     */
    public static final int TENICOM_VALUE = 2;
    /**
     * <pre>
     * 未知
     * </pre>
     *
     * <code>UNKNOWN = 3;</code>
     */
    public static final int UNKNOWN_VALUE = 3;


    /**
     * The wire number that writeEnum sends and computeEnumSize measures.
     */
    public final int getNumber() { return value; }

    /**
     * Returns null for any number outside 0 to 3; the parser treats null as a signal to keep the
     * value in unknown fields.
     */
    public static Operator valueOf(int value) {
        switch (value) {
            case 0: return CHINA_MOBILE;
            case 1: return UNINCOM;
            case 2: return TENICOM;
            case 3: return UNKNOWN;
            default: return null;
        }
    }

    /**
     * Number-to-constant map used by the runtime; it calls valueOf, so unknown numbers again give
     * null.
     */
    public static Internal.EnumLiteMap<Operator>
        internalGetValueMap() {
        return internalValueMap;
    }
    private static Internal.EnumLiteMap<Operator>
        internalValueMap =
                new Internal.EnumLiteMap<Operator>() {
                    public Operator findValueByNumber(int number) {
                        return Operator.valueOf(number);
                    }
                };

    /**
     * Looks up by index, so the constants' declaration order must match the descriptor's.
     */
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
        return getDescriptor();
    }
    /**
     * Enum type 0 of the file descriptor; NetType is type 1.
     */
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
        return Activity.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once, because values() returns a new array on each call.
     */
    private static final Operator[] VALUES = values();

    /**
     * Checks that the descriptor belongs to this enum, then indexes VALUES by its position; a
     * descriptor from another enum throws IllegalArgumentException instead of giving a wrong
     * constant.
     */
    public static Operator valueOf(
            Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    /**
     * Position in the descriptor's value list, used by getValueDescriptor.
     */
    private final int index;
    /**
     * Wire number, returned by getNumber.
     */
    private final int value;

    private Operator(int index, int value) {
        this.index = index;
        this.value = value;
    }
}

/**
 * Protobuf enum {@code com.galnobex.ndtracker.dtd.NetType}
 */
public enum NetType
        implements ProtocolMessageEnum {
    /**
     * <code>INTERNET = 0;</code>
     */
    INTERNET(0, 0),
    /**
     * <code>G2 = 1;</code>
     */
    G2(1, 1),
    /**
     * <code>G3 = 2;</code>
     */
    G3(2, 2),
    /**
     * <code>G4 = 3;</code>
     */
    G4(3, 3),
    /**
     * <code>WIFI = 4;</code>
     */
    WIFI(4, 4),
    /**
     * Each constant passes its descriptor position and its wire number, equal for all five.
     */
    ;

    /**
     * <code>INTERNET = 0;</code>
     */
    public static final int INTERNET_VALUE = 0;
    /**
     * <code>G2 = 1;</code>
     */
    public static final int G2_VALUE = 1;
    /**
     * <code>G3 = 2;</code>
     */
    public static final int G3_VALUE = 2;
    /**
     * <code>G4 = 3;</code>
     */
    public static final int G4_VALUE = 3;
    /**
     * <code>WIFI = 4;</code>
     */
    public static final int WIFI_VALUE = 4;


    /**
     * The wire number that writeEnum sends, for example 4 for WIFI.
     */
    public final int getNumber() { return value; }

    /**
     * Returns null for any number outside 0 to 4, which MoblieAct's parser keeps as unknown field
     * 18.
     */
    public static NetType valueOf(int value) {
        switch (value) {
            case 0: return INTERNET;
            case 1: return G2;
            case 2: return G3;
            case 3: return G4;
            case 4: return WIFI;
            default: return null;
        }
    }

    /**
     * Number-to-constant map for the runtime, built on valueOf.
     */
    public static Internal.EnumLiteMap<NetType>
        internalGetValueMap() {
        return internalValueMap;
    }
    private static Internal.EnumLiteMap<NetType>
        internalValueMap =
                new Internal.EnumLiteMap<NetType>() {
                    public NetType findValueByNumber(int number) {
                        return NetType.valueOf(number);
                    }
                };

    /**
     * Looks up by index, so the declaration order must match the descriptor.
     */
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
        return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
        // Enum type 1 of the file descriptor.
        return Activity.getDescriptor().getEnumTypes().get(1);
    }

    /**
     * Cached once, because values() makes a new array on each call.
     */
    private static final NetType[] VALUES = values();

    /**
     * Rejects a descriptor from another enum with IllegalArgumentException, then indexes VALUES by
     * position.
     */
    public static NetType valueOf(
            Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    /**
     * Position in the descriptor's value list.
     */
    private final int index;
    /**
     * Wire number, returned by getNumber.
     */
    private final int value;

    private NetType(int index, int value) {
        this.index = index;
        this.value = value;
    }
}

/**
 * Descriptor and accessor-table slots for each message, filled once by the assigner below and read
 * by each type's getDescriptor and internalGetFieldAccessorTable.
 */
private static Descriptors.Descriptor
    internal_static_com_galnobex_ndtracker_dtd_DeviceAct_descriptor;
private static 
    GeneratedMessage.FieldAccessorTable internal_static_com_galnobex_ndtracker_dtd_DeviceAct_fieldAccessorTable;
private static Descriptors.Descriptor
    internal_static_com_galnobex_ndtracker_dtd_MoblieAct_descriptor;
private static 
    GeneratedMessage.FieldAccessorTable internal_static_com_galnobex_ndtracker_dtd_MoblieAct_fieldAccessorTable;
private static Descriptors.Descriptor
    internal_static_com_galnobex_ndtracker_dtd_Pair_descriptor;
private static 
    GeneratedMessage.FieldAccessorTable internal_static_com_galnobex_ndtracker_dtd_Pair_fieldAccessorTable;

/**
 * The file descriptor that the enum descriptors and message slots are taken from; it is set by the
 * assigner during static initialization.
 */
public static Descriptors.FileDescriptor
    getDescriptor() {
    return descriptor;
}
private static Descriptors.FileDescriptor
    descriptor;
static {
    // Serialized file descriptor, split into string pieces and joined; the protobuf runtime parses
    // it, and this class does not read it directly.
    String[] descriptorData = {
            "\n\017mactivity.proto\022\026com.sdyc.ndtracker.dtd" +
                    "\"\273\002\n\tDeviceAct\022\021\n\tcreatedAt\030\001 \002(\003\022\020\n\010dev" +
                    "iceId\030\002 \002(\t\022\021\n\tdeviceMac\030\003 \001(\t\022\021\n\tandroi" +
                    "dId\030\004 \001(\t\022\020\n\010clientId\030\005 \001(\t\022\024\n\014deviceVen" +
                    "der\030\010 \001(\t\022\023\n\013deviceModel\030\t \001(\t\022\020\n\010osStrin" +
                    "g\030\n \001(\t\022\021\n\tosVersion\030\013 \001(\t\0222\n\boperator\030\f " +
                    "\001(\0162 .com.galnobex.ndtracker.dtd.Operator\022\n\n\002" +
                    "ip\030\r \001(\t\022\020\n\010latitude\030\016 \001(\001\022\021\n\tlongitude\030" +
                    "\017 \001(\001\022\016\n\006screen\030\020 \001(\t\022\014\n\004apps\030\024 \003(\t\"\362\002\n\t" +
                    "MoblieAct\022\021\n\tcreatedAt\030\001 \002(\003\022\020\n\010deviceId\030" +
                    "\002 \002(\t\022\016\n\006optApp\030\003 \002(\t\022\021\n\tdeviceMac\030\004 \001(\t" +
                    "\022\020\n\010clientId\030\005 \001(\t\022\n\n\002ip\030\006 \001(\t\022\020\n\010latitud" +
                    "e\030\007 \001(\001\022\021\n\tlongitude\030\010 \001(\001\022\016\n\006screen\030\t \001" +
                    "(\t\022\020\n\010pageCode\030\n \001(\t\022\024\n\014deviceVender\030\013 \001" +
                    "(\t\022\023\n\013deviceModel\030\014 \001(\t\022\020\n\010osString\030\r \001(\t" +
                    "\022\021\n\tosVersion\030\016 \001(\t\022,\n\006params\030\017 \003(\0132\034.com" +
                    ".sdyc.ndtracker.dtd.Pair\022:\n\007netType\030\022 \001(" +
                    "\0162\037.com.sdyc.ndtracker.dtd.NetType:\010INTE" +
                    "RNET\"\"\n\004Pair\022\013\n\003key\030\001 \002(\t\022\r\n\005value\030\002 \002(\t" +
                    "*C\n\010Operator\022\020\n\014CHINA_MOBILE\020\000\022\013\n\007UNINCOM" +
                    "\020\001\022\013\n\007TENICOM\020\002\022\013\n\007UNKNOWN\020\003*9\n\007NetType\022\014" +
                    "\n\010INTERNET\020\000\022\006\n\002G2\020\001\022\006\n\002G3\020\002\022\006\n\002G4\020\003\022\010\n\004" +
                    "WIFI\020\004B\nB\bActivity"
    };
    // Callback run by internalBuildGeneratedFileFrom once the descriptor exists. It stores the
    // root and takes message types by index 0, 1 and 2, so that order must match the descriptor
    // data.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
            new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                public ExtensionRegistry assignDescriptors(
                        Descriptors.FileDescriptor root) {
                    descriptor = root;
                    internal_static_com_galnobex_ndtracker_dtd_DeviceAct_descriptor =
                            getDescriptor().getMessageTypes().get(0);
                    // The names list the camel-case field names in field order; the accessor table
                    // looks up getX, hasX and setX methods by reflection from them, so each must
                    // match a real accessor pair.
                    internal_static_com_galnobex_ndtracker_dtd_DeviceAct_fieldAccessorTable = new
                        GeneratedMessage.FieldAccessorTable(
                                internal_static_com_galnobex_ndtracker_dtd_DeviceAct_descriptor,
                                new String[] { "CreatedAt", "DeviceId", "DeviceMac", "AndroidId", "ClientId", "DeviceVender", "DeviceModel", "OsString", "OsVersion", "Operator", "Ip", "Latitude", "Longitude", "Screen", "Apps", });
                    internal_static_com_galnobex_ndtracker_dtd_MoblieAct_descriptor =
                            getDescriptor().getMessageTypes().get(1);
                    internal_static_com_galnobex_ndtracker_dtd_MoblieAct_fieldAccessorTable = new
                        GeneratedMessage.FieldAccessorTable(
                                internal_static_com_galnobex_ndtracker_dtd_MoblieAct_descriptor,
                                new String[] { "CreatedAt", "DeviceId", "OptApp", "DeviceMac", "ClientId", "Ip", "Latitude", "Longitude", "Screen", "PageCode", "DeviceVender", "DeviceModel", "OsString", "OsVersion", "Params", "NetType", });
                    internal_static_com_galnobex_ndtracker_dtd_Pair_descriptor =
                            getDescriptor().getMessageTypes().get(2);
                    internal_static_com_galnobex_ndtracker_dtd_Pair_fieldAccessorTable = new
                        GeneratedMessage.FieldAccessorTable(
                                internal_static_com_galnobex_ndtracker_dtd_Pair_descriptor,
                                new String[] { "Key", "Value", });
                    // Null means there are no extensions to register.
                    return null;
                }
            };
    // Passes no dependency descriptors, so the file imports no other descriptors.
    Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
        }, assigner);
}

/**
 * Never instantiated; all members are static or nested types.
 */
private Activity() {
}

/**
 * Empty: this file adds no extensions to the registry.
 */
public static void registerAllExtensions(
        ExtensionRegistry registry) {
}
}
