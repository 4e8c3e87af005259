/*
 * Decodes Android Parcel data into one of 30 value types, chosen by the kind number given to the
 * constructor. Kinds 0 and 9 read a fixed run of strings, and kinds 7, 8 and 10 hand the parcel to
 * the target type's own constructor. Every other kind, including any kind below 0 or above 28,
 * walks a block of tagged fields: validateObjectHeader yields an end position, each field begins
 * with an int header, ids the switch does not list go to skipUnknownField, and ensureAtEnd
 * receives that same end before the result is built. Because locals hold absent-field defaults and
 * constructors run only after the loop, fields may arrive in any order, and a repeated id
 * overwrites the earlier value. newArray uses the same kind numbers, so the two methods must
 * change together.
 */
package app.parcel;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;
import android.view.View;

import bytedata.ByteArraySet;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import identity.ClientIdentity;

import intents.IntentHolder;

import java.util.ArrayList;
import java.util.List;

import locationstate.IntervalSpec;
import locationstate.TimedFlagsState;

import app.parcel2.BinderHolder;
import app.parcel2.BitmapDescriptorHolder;
import mapmodel.DashPatternItem;
import mapmodel.LineCap;
import app.parcel2.MarkerOptionsHolder;
import mapmodel.PolylineOptionsHolder;
import mapmodel.StrokeStyleSpec;
import mapmodel.StyleSpanSpec;

import parcelio.ParcelReader;

import payload.PayloadDetail;
import payload.PayloadEntry;
import payload.PayloadItem;
import payload.ScopeItem;

import records.BundleHolder;
import records.BundleWrapper;
import records.ContextualEventRecord;
import records.GeofenceRequestState;
import records.NamedTimedValue;
import records.PendingEventState;
import records.TypedValueRecord;

import remote.RemoteObjectHelper;
import remote.RemoteObjectWrapper;

import util.BooleanMapper;

/**
 * One creator for many parcelable types; {@link #kind} selects which type is read.
 * Each field header carries its field id in the low 16 bits.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Selects both the layout createFromParcel reads and the element type newArray allocates; it
     * is final, so an instance always decodes the same type for its whole life.
     */
    public final int kind;

    /**
     * Any int is accepted without a check; a value outside 0 to 28 is not rejected but falls to
     * the default branches, which read and allocate IntentHolder.
     */
    public TypedParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Builds one object of the type chosen by kind, starting at the parcel's current position; the
     * result is typed Object, so callers cast it to the type that newArray allocates for the same
     * kind.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            // Kind 0 has no header and no field ids: exactly five strings are read in a fixed
            // order, so the writer must emit the same five in the same order, and one extra or
            // missing string shifts every read after it.
            case 0: {
                StringRecord record = new StringRecord();
                record.first = parcel.readString();
                record.second = parcel.readString();
                record.third = parcel.readString();
                record.fourth = parcel.readString();
                record.fifth = parcel.readString();
                return record;
            }
            case 1: {
                // The returned value is the position the field loop runs up to; it is passed
                // unchanged to ensureAtEnd after the loop, so both calls must use this same local.
                int end = ParcelReader.validateObjectHeader(parcel);
                ClientIdentity clientIdentity = null;
                // These are the values the result gets when a field id never appears: interval
                // Long.MAX_VALUE, granularity 0, flag false and a null identity.
                long interval = Long.MAX_VALUE;
                int granularity = 0;
                boolean flag = false;
                // The loop ends once the position reaches end; each case must consume its whole
                // field, because the next pass reads the following int as a header.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting the header to char keeps its low 16 bits as the field id, so a
                    // header of 0x00080002 selects case 2; the full header, upper bits included,
                    // is still what the ParcelReader call receives.
                    switch ((char) header) {
                        case 1:
                            interval = ParcelReader.readLong(parcel, header);
                            break;
                        case 2:
                            granularity = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        // Field 4 has no case, so it falls to the default branch and is skipped
                        // like any unknown id.
                        case 5:
                            // The nested object is decoded in place by ClientIdentity.CREATOR from
                            // the same parcel, and the cast relies on that creator returning a
                            // ClientIdentity.
                            clientIdentity = (ClientIdentity) ParcelReader.createParcelable(parcel, header, ClientIdentity.CREATOR);
                            break;
                        default:
                            // Unknown ids are skipped using the whole header, so a parcel that
                            // carries extra fields still decodes; only the listed ids affect the
                            // result.
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Called with the same end the loop ran to; it also runs when the loop body never
                // executed, in which case every default above is kept.
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes the fields in this order, with the identity from id 5
                // last.
                return new TimedFlagsState(interval, granularity, flag, clientIdentity);
            }
            case 2: {
                int end = ParcelReader.validateObjectHeader(parcel);
                IntervalSpec[] intervalSpecs = null;
                long elapsedRealtime = 0L;
                // Values used when a field is absent: locationStatus 1000, cellStatus and
                // wifiStatus 1, elapsedRealtime 0 and a null array.
                int locationStatus = 1000;
                int cellStatus = 1;
                int wifiStatus = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            cellStatus = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            wifiStatus = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            elapsedRealtime = ParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            locationStatus = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            // The array is built element by element with IntervalSpec.CREATOR;
                            // IntervalSpec is also the type kind 5 of this class produces.
                            intervalSpecs = (IntervalSpec[]) ParcelReader.createTypedArray(parcel, header, IntervalSpec.CREATOR);
                            break;
                        case 6:
                            // read and discarded
                            ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // locationStatus comes from field 4 yet is passed first, ahead of cellStatus (id
                // 1) and wifiStatus (id 2); all three are ints, so swapping arguments here would
                // compile and silently change their meaning.
                return new LocationAvailability(locationStatus, cellStatus, wifiStatus, elapsedRealtime, intervalSpecs);
            }
            case 3: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // workSource starts as a fresh WorkSource rather than null, so when field 16 is
                // absent the request still receives a WorkSource object.
                WorkSource workSource = new WorkSource();
                ClientIdentity clientIdentity = null;
                // There is one local per handled id, fifteen in all, each starting at the value
                // the request gets if its id is absent, such as maxUpdateAge -1, expirationTime
                // and duration Long.MAX_VALUE, and maxUpdates Integer.MAX_VALUE; ids 4 and 14 have
                // no case and are skipped.
                long maxUpdateAge = -1L;
                long expirationTime = Long.MAX_VALUE;
                long duration = Long.MAX_VALUE;
                long maxUpdateDelay = 0L;
                long minUpdateInterval = 600000L;
                long interval = 3600000L;
                int priority = 102;
                int maxUpdates = Integer.MAX_VALUE;
                float minUpdateDistance = 0.0F;
                boolean waitForAccurateLocation = false;
                int granularity = 0;
                int throttleBehavior = 0;
                boolean bypass = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            priority = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            interval = ParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            minUpdateInterval = ParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            expirationTime = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            maxUpdates = ParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            minUpdateDistance = ParcelReader.readFloat(parcel, header);
                            break;
                        case 8:
                            maxUpdateDelay = ParcelReader.readLong(parcel, header);
                            break;
                        case 9:
                            waitForAccurateLocation = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            duration = ParcelReader.readLong(parcel, header);
                            break;
                        case 11:
                            maxUpdateAge = ParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            granularity = ParcelReader.readInt(parcel, header);
                            break;
                        case 13:
                            throttleBehavior = ParcelReader.readInt(parcel, header);
                            break;
                        case 15:
                            bypass = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 16:
                            workSource = (WorkSource) ParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                            break;
                        case 17:
                            clientIdentity = (ClientIdentity) ParcelReader.createParcelable(parcel, header, ClientIdentity.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow the constructor, not id order: maxUpdateDelay (id 8) comes
                // fourth, ahead of expirationTime (5) and duration (10), and maxUpdateAge (11)
                // follows waitForAccurateLocation (9); many are longs, so a misplaced argument
                // still compiles.
                return new LocationRequest(priority, interval, minUpdateInterval, maxUpdateDelay, expirationTime, duration,
                        maxUpdates, minUpdateDistance, waitForAccurateLocation, maxUpdateAge, granularity, throttleBehavior,
                        bypass, workSource, clientIdentity);
            }
            case 4: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // If field 1 never appears, the result is built from LocationResult.o rather than
                // from null.
                List locations = LocationResult.o;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // A single-field kind written as an if: any header whose low 16 bits are not 1
                    // is skipped and the loop continues, and a second field 1 would replace the
                    // list read from the first.
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }
                    // Each element is decoded with Location.CREATOR, and the new list replaces the
                    // default.
                    locations = ParcelReader.createTypedList(parcel, header, Location.CREATOR);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LocationResult(locations);
            }
            case 5: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Absent timestamps stay -1 and absent codes stay 1.
                long firstTimestamp = -1L;
                long secondTimestamp = -1L;
                int primaryCode = 1;
                int secondaryCode = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            primaryCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            secondaryCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            firstTimestamp = ParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            secondTimestamp = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Argument order matches ids 1 to 4, so each argument lines up with the case that
                // set it.
                return new IntervalSpec(primaryCode, secondaryCode, firstTimestamp, secondTimestamp);
            }
            case 6: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Map option defaults: mapType and colorScheme 0, every flag byte -1 and every
                // nullable object null; ids 1, 13 and 22 have no case and are skipped.
                int mapType = 0;
                int colorScheme = 0;
                // The flag bytes are kept raw during the loop and converted only later by
                // BooleanMapper.fromByte, so -1 is what reaches the mapper for any flag whose
                // field is absent.
                byte zOrderOnTop = -1;
                byte useViewLifecycle = -1;
                CameraPosition camera = null;
                byte zoomControls = -1;
                byte compass = -1;
                byte scrollGestures = -1;
                byte zoomGestures = -1;
                byte tiltGestures = -1;
                byte rotateGestures = -1;
                byte liteMode = -1;
                byte mapToolbar = -1;
                byte ambientEnabled = -1;
                byte scrollDuringRotateOrZoom = -1;
                Float minZoom = null;
                Float maxZoom = null;
                LatLngBounds bounds = null;
                Integer backgroundColor = null;
                String mapId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            zOrderOnTop = ParcelReader.readByte(parcel, header);
                            break;
                        case 3:
                            useViewLifecycle = ParcelReader.readByte(parcel, header);
                            break;
                        case 4:
                            mapType = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            camera = (CameraPosition) ParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
                            break;
                        case 6:
                            zoomControls = ParcelReader.readByte(parcel, header);
                            break;
                        case 7:
                            compass = ParcelReader.readByte(parcel, header);
                            break;
                        case 8:
                            scrollGestures = ParcelReader.readByte(parcel, header);
                            break;
                        case 9:
                            zoomGestures = ParcelReader.readByte(parcel, header);
                            break;
                        case 10:
                            tiltGestures = ParcelReader.readByte(parcel, header);
                            break;
                        case 11:
                            rotateGestures = ParcelReader.readByte(parcel, header);
                            break;
                        case 12:
                            liteMode = ParcelReader.readByte(parcel, header);
                            break;
                        case 14:
                            mapToolbar = ParcelReader.readByte(parcel, header);
                            break;
                        case 15:
                            ambientEnabled = ParcelReader.readByte(parcel, header);
                            break;
                        case 16:
                            minZoom = ParcelReader.readFloatObject(parcel, header);
                            break;
                        case 17:
                            maxZoom = ParcelReader.readFloatObject(parcel, header);
                            break;
                        case 18:
                            bounds = (LatLngBounds) ParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        case 19:
                            scrollDuringRotateOrZoom = ParcelReader.readByte(parcel, header);
                            break;
                        case 20: {
                            // Field 20 is an optional int read by hand: a declared size of 0 means
                            // null, and any other size must pass checkSize against 4 bytes before
                            // one int is read. For example, size 4 yields the int that follows,
                            // while size 0 reads nothing more and leaves backgroundColor null.
                            int size = ParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                backgroundColor = null;
                                break;
                            }
                            ParcelReader.checkSize(parcel, size, 4);
                            backgroundColor = parcel.readInt();
                            break;
                        }
                        case 21:
                            mapId = ParcelReader.createString(parcel, header);
                            break;
                        case 23:
                            colorScheme = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The options object is created with 0 and then reset, with p set to -1 and A, B,
                // C, E and F set to null; every one of these is assigned again below from a
                // decoded local, so the result reflects the parcel and the loop defaults, not
                // these resets.
                GoogleMapOptions options = new GoogleMapOptions(0);
                options.p = -1;
                options.A = null;
                options.B = null;
                options.C = null;
                options.E = null;
                options.F = null;
                // Each flag byte goes through BooleanMapper.fromByte, so how the -1 default is
                // stored is decided by that mapper, not here.
                options.n = BooleanMapper.fromByte(zOrderOnTop);
                options.o = BooleanMapper.fromByte(useViewLifecycle);
                options.p = mapType;
                options.q = camera;
                options.r = BooleanMapper.fromByte(zoomControls);
                options.s = BooleanMapper.fromByte(compass);
                options.t = BooleanMapper.fromByte(scrollGestures);
                options.u = BooleanMapper.fromByte(zoomGestures);
                options.v = BooleanMapper.fromByte(tiltGestures);
                options.w = BooleanMapper.fromByte(rotateGestures);
                options.x = BooleanMapper.fromByte(liteMode);
                options.y = BooleanMapper.fromByte(mapToolbar);
                options.z = BooleanMapper.fromByte(ambientEnabled);
                options.A = minZoom;
                options.B = maxZoom;
                options.C = bounds;
                options.D = BooleanMapper.fromByte(scrollDuringRotateOrZoom);
                options.E = backgroundColor;
                options.F = mapId;
                // colorScheme from field 23 is stored as a plain int with no mapping, unlike the
                // flag bytes.
                options.G = colorScheme;
                return options;
            }
            case 7:
                // Kinds 7, 8 and 10 do no header or bounds work in this class; the PayloadEntry,
                // PayloadItem and PayloadDetail constructors read the parcel themselves, so their
                // layouts are set by those constructors.
                return new PayloadEntry(parcel);
            case 8:
                return new PayloadItem(parcel);
            case 9: {
                // Like kind 0 but with eight strings: no header and no ids, so writer and reader
                // must agree exactly on the count and the order.
                ScopeItem scopeItem = new ScopeItem();
                scopeItem.first = parcel.readString();
                scopeItem.second = parcel.readString();
                scopeItem.third = parcel.readString();
                scopeItem.fourth = parcel.readString();
                scopeItem.fifth = parcel.readString();
                scopeItem.sixth = parcel.readString();
                scopeItem.seventh = parcel.readString();
                scopeItem.eighth = parcel.readString();
                return scopeItem;
            }
            case 10:
                return new PayloadDetail(parcel);
            case 11: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Camera defaults: a null target and zero zoom, tilt and bearing; field 1 has no
                // case and is skipped.
                float zoom = 0.0F;
                LatLng target = null;
                float tilt = 0.0F;
                float bearing = 0.0F;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            target = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            zoom = ParcelReader.readFloat(parcel, header);
                            break;
                        case 4:
                            tilt = ParcelReader.readFloat(parcel, header);
                            break;
                        case 5:
                            bearing = ParcelReader.readFloat(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Argument order target, zoom, tilt and bearing matches ids 2 to 5.
                return new CameraPosition(target, zoom, tilt, bearing);
            }
            case 12: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Stroke defaults: zero width and colors, a false flag and a null stamp; ids 2 to
                // 6 are handled and id 1 is skipped.
                BinderHolder stamp = null;
                float width = 0.0F;
                int color = 0;
                int secondColor = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            width = ParcelReader.readFloat(parcel, header);
                            break;
                        case 3:
                            color = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            secondColor = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            // The stamp is decoded with BinderHolder.CREATOR; BinderHolder is also
                            // what kind 20 of this class builds from a single binder field.
                            stamp = (BinderHolder) ParcelReader.createParcelable(parcel, header, BinderHolder.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // width (id 2) comes first, then the ints from ids 3 and 4; color and secondColor
                // are both ints, so swapping them would still compile.
                return new StrokeStyleSpec(width, color, secondColor, flag, stamp);
            }
            case 13: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // segments stays 0.0 and style stays null when their fields are missing.
                double segments = 0.0;
                StrokeStyleSpec style = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            style = (StrokeStyleSpec) ParcelReader.createParcelable(parcel, header, StrokeStyleSpec.CREATOR);
                            break;
                        case 3:
                            // Doubles are read by hand here: checkFieldSize must accept the header
                            // for 8 bytes before readDouble takes exactly those 8, so the next
                            // header starts right after the field.
                            ParcelReader.checkFieldSize(parcel, header, 8);
                            segments = parcel.readDouble();
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new StyleSpanSpec(style, segments);
            }
            case 14: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // descriptor is never read from the parcel; it is derived after the loop from the
                // binder in field 3.
                BitmapDescriptorHolder descriptor = null;
                int type = 0;
                IBinder binder = null;
                Float width = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            type = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            binder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 4:
                            width = ParcelReader.readFloatObject(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // A descriptor is made only when field 3 supplied a binder, and a cap without one
                // gets a null descriptor; the conversion runs after ensureAtEnd, once the whole
                // block has been read.
                if (binder != null) {
                    RemoteObjectWrapper wrapper = RemoteObjectHelper.asInterface(binder);
                    descriptor = new BitmapDescriptorHolder(wrapper);
                }
                // type from field 2 and width from field 4 pass through unchanged, and width stays
                // a nullable Float.
                return new LineCap(type, descriptor, width);
            }
            case 15: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Both corners default to null and reach the LatLngBounds constructor exactly as
                // decoded, with no ordering or null check here.
                LatLng southwest = null;
                LatLng northeast = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            southwest = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            northeast = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LatLngBounds(southwest, northeast);
            }
            case 16: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // An absent coordinate stays 0.0; each double is size-checked against 8 bytes
                // before it is read, as in kind 13.
                double latitude = 0.0;
                double longitude = 0.0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            ParcelReader.checkFieldSize(parcel, header, 8);
                            latitude = parcel.readDouble();
                            break;
                        case 3:
                            ParcelReader.checkFieldSize(parcel, header, 8);
                            longitude = parcel.readDouble();
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LatLng(latitude, longitude);
            }
            case 17: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Marker defaults used when an id is absent: null position, strings and binders,
                // anchors 0.0 except infoWindowAnchorU 0.5, alpha 1.0 and visible false; ids 1 and
                // 16 have no case and are skipped.
                LatLng position = null;
                String title = null;
                String snippet = null;
                IBinder iconBinder = null;
                float anchorU = 0.0F;
                float anchorV = 0.0F;
                boolean draggable = false;
                boolean visible = false;
                IBinder viewBinder = null;
                boolean flat = false;
                float rotation = 0.0F;
                float infoWindowAnchorU = 0.5F;
                float infoWindowAnchorV = 0.0F;
                float alpha = 1.0F;
                float zIndex = 0.0F;
                int behavior = 0;
                int markerType = 0;
                String description = null;
                float altitude = 0.0F;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            position = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            title = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            snippet = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            // Only the raw binder is kept during the loop; it becomes a
                            // BitmapDescriptorHolder after ensureAtEnd.
                            iconBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 6:
                            anchorU = ParcelReader.readFloat(parcel, header);
                            break;
                        case 7:
                            anchorV = ParcelReader.readFloat(parcel, header);
                            break;
                        case 8:
                            draggable = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            visible = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            flat = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            rotation = ParcelReader.readFloat(parcel, header);
                            break;
                        case 12:
                            infoWindowAnchorU = ParcelReader.readFloat(parcel, header);
                            break;
                        case 13:
                            infoWindowAnchorV = ParcelReader.readFloat(parcel, header);
                            break;
                        case 14:
                            alpha = ParcelReader.readFloat(parcel, header);
                            break;
                        case 15:
                            zIndex = ParcelReader.readFloat(parcel, header);
                            break;
                        case 17:
                            behavior = ParcelReader.readInt(parcel, header);
                            break;
                        case 18:
                            // Field 18 is a second binder, later unwrapped into a View rather than
                            // wrapped as a descriptor.
                            viewBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 19:
                            markerType = ParcelReader.readInt(parcel, header);
                            break;
                        case 20:
                            description = ParcelReader.createString(parcel, header);
                            break;
                        case 21:
                            altitude = ParcelReader.readFloat(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The holder is created with 0 and given presets for anchors, visibility, flat,
                // rotation, info-window anchors, alpha and behavior, and every one of these is
                // assigned again below from a decoded local. For example, when field 7 is absent,
                // anchorV ends as the loop default 0.0F, not the 1.0F set here.
                MarkerOptionsHolder options = new MarkerOptionsHolder(0);
                options.anchorU = 0.5F;
                options.anchorV = 1.0F;
                options.visible = true;
                options.flat = false;
                options.rotation = 0.0F;
                options.infoWindowAnchorU = 0.5F;
                options.infoWindowAnchorV = 0.0F;
                options.alpha = 1.0F;
                options.behavior = 0;
                options.position = position;
                options.title = title;
                options.snippet = snippet;
                // A null icon binder leaves icon null; otherwise the binder goes through
                // RemoteObjectHelper.asInterface and the wrapper is held by a new
                // BitmapDescriptorHolder, the same conversion kind 14 applies to its cap binder.
                if (iconBinder == null) {
                    options.icon = null;
                } else {
                    RemoteObjectWrapper iconWrapper = RemoteObjectHelper.asInterface(iconBinder);
                    options.icon = new BitmapDescriptorHolder(iconWrapper);
                }
                options.anchorU = anchorU;
                options.anchorV = anchorV;
                options.draggable = draggable;
                options.visible = visible;
                options.flat = flat;
                options.rotation = rotation;
                options.infoWindowAnchorU = infoWindowAnchorU;
                options.infoWindowAnchorV = infoWindowAnchorV;
                options.alpha = alpha;
                options.zIndex = zIndex;
                // markerType (id 19) and behavior (id 17) are separate fields, so the order of
                // these two assignments does not change the result.
                options.markerType = markerType;
                options.behavior = behavior;
                // viewBinder reaches asInterface without a null check of its own; iconView is null
                // when no wrapper comes back, and otherwise it holds the unwrapped object cast to
                // View, a cast that throws ClassCastException for any other type.
                RemoteObjectWrapper viewWrapper = RemoteObjectHelper.asInterface(viewBinder);
                options.iconView = viewWrapper == null ? null : (View) RemoteObjectHelper.unwrap(viewWrapper);
                options.description = description;
                options.altitude = altitude;
                return options;
            }
            case 18: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Absent fields leave type 0 and a null length; id 1 is skipped.
                Float length = null;
                int type = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            type = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            length = ParcelReader.readFloatObject(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // length stays a boxed Float, so an absent field 3 reaches the item as null rather
                // than as 0.
                return new DashPatternItem(type, length);
            }
            case 19: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Polyline defaults: null lists and caps, zero width, color, zIndex and jointType,
                // and false flags; a list whose field never appears reaches the constructor as
                // null, not as an empty list.
                ArrayList points = null;
                LineCap startCap = null;
                LineCap endCap = null;
                ArrayList pattern = null;
                ArrayList spans = null;
                float width = 0.0F;
                int color = 0;
                float zIndex = 0.0F;
                boolean visible = false;
                boolean geodesic = false;
                boolean clickable = false;
                int jointType = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // Points, pattern items and spans are each decoded element by element
                            // by their type's CREATOR; the pattern and span element types are the
                            // ones kinds 18 and 13 of this class produce.
                            points = ParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            width = ParcelReader.readFloat(parcel, header);
                            break;
                        case 4:
                            color = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            zIndex = ParcelReader.readFloat(parcel, header);
                            break;
                        case 6:
                            visible = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            geodesic = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 8:
                            clickable = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            // The start and end caps use the same LineCap creator and differ only
                            // by id, 9 versus 10.
                            startCap = (LineCap) ParcelReader.createParcelable(parcel, header, LineCap.CREATOR);
                            break;
                        case 10:
                            endCap = (LineCap) ParcelReader.createParcelable(parcel, header, LineCap.CREATOR);
                            break;
                        case 11:
                            jointType = ParcelReader.readInt(parcel, header);
                            break;
                        case 12:
                            pattern = ParcelReader.createTypedList(parcel, header, DashPatternItem.CREATOR);
                            break;
                        case 13:
                            spans = ParcelReader.createTypedList(parcel, header, StyleSpanSpec.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow the constructor: the caps (ids 9 and 10) come after clickable
                // (8) and before jointType (11), and the lists from ids 12 and 13 come last.
                return new PolylineOptionsHolder(points, width, color, zIndex, visible, geodesic, clickable, startCap, endCap,
                        jointType, pattern, spans);
            }
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Only id 2 carries data, and every other id is skipped; the binder stays null
                // when field 2 is absent.
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }
                    binder = ParcelReader.readIBinder(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BinderHolder(binder);
            }
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Defaults for the eleven fields: null strings and nested records, zero times, and
                // active false; id 1 is skipped.
                String packageName = null;
                String origin = null;
                TypedValueRecord property = null;
                String triggerEventName = null;
                PendingEventState timedOutEvent = null;
                PendingEventState triggeredEvent = null;
                PendingEventState expiredEvent = null;
                long creationTimestamp = 0L;
                long triggerTimeout = 0L;
                long timeToLive = 0L;
                boolean active = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            packageName = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            origin = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            // The property is decoded with TypedValueRecord.CREATOR;
                            // TypedValueRecord is also the type kind 26 builds.
                            property = (TypedValueRecord) ParcelReader.createParcelable(parcel, header, TypedValueRecord.CREATOR);
                            break;
                        case 5:
                            creationTimestamp = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            active = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            triggerEventName = ParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            // Ids 8, 10 and 12 each hold a PendingEventState, the type kind 24
                            // builds; each one decodes on its own, and any of them may stay null.
                            timedOutEvent = (PendingEventState) ParcelReader.createParcelable(parcel, header, PendingEventState.CREATOR);
                            break;
                        case 9:
                            triggerTimeout = ParcelReader.readLong(parcel, header);
                            break;
                        case 10:
                            triggeredEvent = (PendingEventState) ParcelReader.createParcelable(parcel, header, PendingEventState.CREATOR);
                            break;
                        case 11:
                            timeToLive = ParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            expiredEvent = (PendingEventState) ParcelReader.createParcelable(parcel, header, PendingEventState.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Argument order follows ids 2 to 12 exactly, so each argument lines up with the
                // case that set it.
                return new GeofenceRequestState(packageName, origin, property, creationTimestamp, active, triggerEventName,
                        timedOutEvent, triggerTimeout, triggeredEvent, timeToLive, expiredEvent);
            }
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // BundleHolder reads its bundle from id 1, while BundleWrapper in kind 23 uses id
                // 2; each kind skips the other's id, so the two layouts are not interchangeable.
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }
                    // createBundle receives the header and reads one Bundle; a later field 1 would
                    // replace it.
                    bundle = ParcelReader.createBundle(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BundleHolder(bundle);
            }
            case 23: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }
                    bundle = ParcelReader.createBundle(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BundleWrapper(bundle);
            }
            case 24: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String name = null;
                // params is a nested BundleWrapper decoded with its CREATOR, so its own tagged
                // block sits inside this block's bounds.
                BundleWrapper params = null;
                String origin = null;
                long time = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            name = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            params = (BundleWrapper) ParcelReader.createParcelable(parcel, header, BundleWrapper.CREATOR);
                            break;
                        case 4:
                            origin = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            time = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Argument order matches ids 2 to 5.
                return new PendingEventState(name, params, origin, time);
            }
            case 25: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String name = null;
                long time = 0L;
                // Defaults are a null name and zero time and count; the ids here run from 1 to 3,
                // unlike the neighbouring kinds that start at 2.
                int count = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            name = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            time = ParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            count = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new NamedTimedValue(name, time, count);
            }
            case 26: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String name = null;
                // The four typed slots are boxed, so an absent field stays null and can be told
                // apart from a present zero; version and timestamp default to 0.
                Long longValue = null;
                Float floatValue = null;
                String stringValue = null;
                String origin = null;
                Double doubleValue = null;
                long timestamp = 0L;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            name = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            timestamp = ParcelReader.readLong(parcel, header);
                            break;
                        case 4: {
                            // An optional long read by hand: size 0 gives null, and any other size
                            // must pass checkSize against 8 bytes before readLong. For example,
                            // size 8 yields the following long, while size 0 reads nothing more.
                            int size = ParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                longValue = null;
                                break;
                            }
                            ParcelReader.checkSize(parcel, size, 8);
                            longValue = parcel.readLong();
                            break;
                        }
                        case 5:
                            // floatValue uses the shared nullable-float reader instead of the
                            // manual size check used for ids 4 and 8.
                            floatValue = ParcelReader.readFloatObject(parcel, header);
                            break;
                        case 6:
                            stringValue = ParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            origin = ParcelReader.createString(parcel, header);
                            break;
                        case 8: {
                            // The same pattern as field 4, but reading a double, also checked
                            // against 8 bytes.
                            int size = ParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                doubleValue = null;
                                break;
                            }
                            ParcelReader.checkSize(parcel, size, 8);
                            doubleValue = parcel.readDouble();
                            break;
                        }
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Argument order matches ids 1 to 8.
                return new TypedValueRecord(version, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
            }
            case 27: {
                // locals are named after their field ids in the parcel
                int end = ParcelReader.validateObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field8 = null;
                String field12 = null;
                String field19 = null;
                Boolean field21 = null;
                ArrayList<String> field23 = null;
                String field24 = null;
                String field27 = null;
                String field35 = null;
                long field6 = 0L;
                long field7 = 0L;
                long field13 = 0L;
                long field14 = 0L;
                long field22 = 0L;
                long field29 = 0L;
                long field34 = 0L;
                // field11 defaults to -2147483648L, the value of Integer.MIN_VALUE widened to
                // long, while the other long fields default to 0.
                long field11 = -2147483648L;
                // Four strings (ids 25, 26, 31 and 36) default to the empty string and the others
                // to null, so an absent string field reaches the record in one of two forms
                // depending on its id.
                String field25 = "";
                String field26 = "";
                String field31 = "";
                String field36 = "";
                // field9 and field16 default to true and field30 to 100; ids 1, 17, 20 and 33 have
                // no case and are skipped.
                boolean field9 = true;
                boolean field10 = false;
                int field15 = 0;
                boolean field16 = true;
                boolean field18 = false;
                boolean field28 = false;
                int field30 = 100;
                int field32 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.readLong(parcel, header);
                            break;
                        case 8:
                            field8 = ParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            field9 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            field10 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            field11 = ParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            field12 = ParcelReader.createString(parcel, header);
                            break;
                        case 13:
                            field13 = ParcelReader.readLong(parcel, header);
                            break;
                        case 14:
                            field14 = ParcelReader.readLong(parcel, header);
                            break;
                        case 15:
                            field15 = ParcelReader.readInt(parcel, header);
                            break;
                        case 16:
                            field16 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 18:
                            field18 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 19:
                            field19 = ParcelReader.createString(parcel, header);
                            break;
                        case 21: {
                            // An optional boolean: size 0 gives null; otherwise 4 bytes are
                            // checked and the int read becomes true when nonzero, so 0 gives false
                            // and 1, or any other value, gives true.
                            int size = ParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                field21 = null;
                                break;
                            }
                            ParcelReader.checkSize(parcel, size, 4);
                            field21 = parcel.readInt() != 0;
                            break;
                        }
                        case 22:
                            field22 = ParcelReader.readLong(parcel, header);
                            break;
                        case 23: {
                            int size = ParcelReader.readSize(parcel, header);
                            // The position right after the size is saved before the list is read,
                            // because the list reader's own stopping point is not what decides
                            // where the next header starts.
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                field23 = null;
                                break;
                            }
                            field23 = parcel.createStringArrayList();
                            // The position is set to the saved start plus the declared size: for
                            // size 40 with a start of 100, the next header is read at 140 wherever
                            // createStringArrayList stopped.
                            parcel.setDataPosition(dataPosition + size);
                            break;
                        }
                        case 24:
                            field24 = ParcelReader.createString(parcel, header);
                            break;
                        case 25:
                            field25 = ParcelReader.createString(parcel, header);
                            break;
                        case 26:
                            field26 = ParcelReader.createString(parcel, header);
                            break;
                        case 27:
                            field27 = ParcelReader.createString(parcel, header);
                            break;
                        case 28:
                            field28 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 29:
                            field29 = ParcelReader.readLong(parcel, header);
                            break;
                        case 30:
                            field30 = ParcelReader.readInt(parcel, header);
                            break;
                        case 31:
                            field31 = ParcelReader.createString(parcel, header);
                            break;
                        case 32:
                            field32 = ParcelReader.readInt(parcel, header);
                            break;
                        case 34:
                            field34 = ParcelReader.readLong(parcel, header);
                            break;
                        case 35:
                            field35 = ParcelReader.createString(parcel, header);
                            break;
                        case 36:
                            field36 = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Thirty-two arguments in id order, leaving out ids 1, 17, 20 and 33; neighbouring
                // arguments often share a type (String, long or boolean), so a shifted argument
                // usually still compiles.
                return new ContextualEventRecord(field2, field3, field4, field5, field6, field7, field8, field9, field10,
                        field11, field12, field13, field14, field15, field16, field18, field19, field21, field22, field23,
                        field24, field25, field26, field27, field28, field29, field30, field31, field32, field34, field35,
                        field36);
            }
            case 28: {
                // All defaults are null; id 3 is one byte array, ids 4 to 7 and 9 are arrays of
                // byte arrays, and id 8 is an int array.
                int end = ParcelReader.validateObjectHeader(parcel);
                String name = null;
                byte[] data = null;
                byte[][] field4 = null;
                byte[][] field5 = null;
                byte[][] field6 = null;
                byte[][] field7 = null;
                int[] field8 = null;
                byte[][] field9 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            name = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            data = ParcelReader.createByteArray(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.createByteArrayArray(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.createByteArrayArray(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.createByteArrayArray(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.createByteArrayArray(parcel, header);
                            break;
                        case 8:
                            field8 = ParcelReader.createIntArray(parcel, header);
                            break;
                        case 9:
                            field9 = ParcelReader.createByteArrayArray(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Argument order matches ids 2 to 9, and any array whose field was absent stays
                // null in the set.
                return new ByteArraySet(name, data, field4, field5, field6, field7, field8, field9);
            }
            default: {
                // Reached by every kind other than 0 to 28; it reads version (id 1), code (id 2)
                // and a nested Intent (id 3) into an IntentHolder, matching the default branch of
                // newArray.
                int end = ParcelReader.validateObjectHeader(parcel);
                Intent intent = null;
                int version = 0;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            code = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            // Intent.CREATOR decodes the nested intent, which stays null if field
                            // 3 is absent.
                            intent = (Intent) ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new IntentHolder(version, code, intent);
            }
        }
    }

    /**
     * Returns an array of size nulls whose element type follows the same kind mapping as
     * createFromParcel, so decoded objects can be stored in it without an ArrayStoreException;
     * each case here must stay in step with the branch of the same number above.
     */
    @Override
    public final Object[] newArray(int size) {
        // size goes straight to the allocation, so a negative size throws
        // NegativeArraySizeException from the array creation itself.
        switch (kind) {
            case 0:
                return new StringRecord[size];
            case 1:
                return new TimedFlagsState[size];
            case 2:
                return new LocationAvailability[size];
            case 3:
                return new LocationRequest[size];
            case 4:
                return new LocationResult[size];
            case 5:
                return new IntervalSpec[size];
            case 6:
                return new GoogleMapOptions[size];
            case 7:
                return new PayloadEntry[size];
            case 8:
                return new PayloadItem[size];
            case 9:
                return new ScopeItem[size];
            case 10:
                return new PayloadDetail[size];
            case 11:
                return new CameraPosition[size];
            case 12:
                return new StrokeStyleSpec[size];
            case 13:
                return new StyleSpanSpec[size];
            case 14:
                return new LineCap[size];
            case 15:
                return new LatLngBounds[size];
            case 16:
                return new LatLng[size];
            case 17:
                return new MarkerOptionsHolder[size];
            case 18:
                return new DashPatternItem[size];
            case 19:
                return new PolylineOptionsHolder[size];
            case 20:
                return new BinderHolder[size];
            case 21:
                return new GeofenceRequestState[size];
            case 22:
                return new BundleHolder[size];
            case 23:
                return new BundleWrapper[size];
            case 24:
                return new PendingEventState[size];
            case 25:
                return new NamedTimedValue[size];
            case 26:
                return new TypedValueRecord[size];
            case 27:
                return new ContextualEventRecord[size];
            case 28:
                return new ByteArraySet[size];
            // Any kind outside 0 to 28 allocates IntentHolder arrays, matching the default branch
            // of createFromParcel.
            default:
                return new IntentHolder[size];
        }
    }
}
