/*
 * Rebuilds one of many model objects from an Android Parcel and allocates arrays of that same
 * type, with the type chosen by the integer given at construction. Kinds 0, 7 and 8 read a record
 * bounded by a header, where each field carries an int tag, so fields may come in any order and
 * unknown tags are skipped. All other kinds read values by position, so their reads must follow
 * exactly the order in which the writer wrote them. Any kind outside 0 through 28 falls to the
 * nested auth request type in both methods.
 */
package app.parcel2;

import app.parcel.AccessPolicy;
import app.parcel.AccountToken;
import app.parcel.AuthChallenge;
import app.parcel.AuthCredentialHolder;
import app.parcel.AuthLinkResult;
import app.parcel.AuthRecord;
import app.parcel.AuthSettings;
import app.parcel.AuthSignal;
import app.parcel.AuthTokenBundle;
import app.parcel.AuthUserInfo;
import app.parcel.AuthorizationRequest;
import app.parcel.ClientRequest;
import app.parcel.ClientResponse;
import app.parcel.ContactEntry;
import app.parcel.CredentialInfo;
import app.parcel.ExtendedAuthDetails;
import app.parcel.LinkedAccount;
import app.parcel.LoginFormData;
import app.parcel.NestedAuthRequest;
import app.parcel.ProviderSession;
import app.parcel.SessionInfo;
import app.parcel.TokenPair;

import client.ClientIdentity;
import client.ConnectionDetails;
import common.ConnectionEntry;
import scope.ScopeItem;
import util.ParcelReader;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * One kind selector drives both createFromParcel and newArray, so a single class can act as the
 * CREATOR for many types. The two switches must keep the same numbering, or newArray would return
 * arrays of a different type than createFromParcel builds.
 */
public final class MultiTypeCreator implements Parcelable.Creator {
  // Selects which parcelable type this creator reads and allocates.
  public final int kind;
  /**
   * Any int is accepted with no range check, so a negative value or one above 28 selects the
   * default type.
   */
  public MultiTypeCreator(int id) { kind = id; }

  @Override public final Object createFromParcel(Parcel in) {
    switch (kind) {
      case 0: {
        // readHeader returns the parcel position where this record ends, and the loop reads tagged
        // fields until the position reaches it. A field that is absent keeps the zero, false or
        // null set below, except innerLists, which starts as an empty list rather than null.
        int end = ParcelReader.readHeader(in);
        ArrayList<LatLng> points = null;
        ArrayList innerLists = new ArrayList<>();
        ArrayList<PlaceMarker> markers = null;
        float width = 0;
        int lineColor = 0, fillColor = 0, jointType = 0;
        float layer = 0;
        boolean visible = false, curved = false, clickable = false;
        while (in.dataPosition() < end) {
          int f = in.readInt();
          // Casting to char keeps only the low 16 bits of the tag as the field id, so a tag of
          // 0x00100005 selects field 5. The full int f is still passed to each reader.
          switch ((char) f) {
            case 2: points = ParcelReader.readTypedList(in, f, LatLng.CREATOR); break;
            case 3: { ClassLoader cl = MultiTypeCreator.class.getClassLoader();
              // size-prefixed list: read it in place, then jump past its declared size
              int len = ParcelReader.readSize(in, f); int p = in.dataPosition();
              // A zero length skips the read and leaves innerLists empty. Otherwise readList
              // appends into the existing list, and the position is reset to p + len: with p = 100
              // and len = 40, the next tag is read at 140, however much readList consumed.
              if (len == 0) break; in.readList(innerLists, cl); in.setDataPosition(p + len); } break;
            case 4: width = ParcelReader.readFloat(in, f); break;
            case 5: lineColor = ParcelReader.readInt(in, f); break;
            case 6: fillColor = ParcelReader.readInt(in, f); break;
            case 7: layer = ParcelReader.readFloat(in, f); break;
            case 8: visible = ParcelReader.readBoolean(in, f); break;
            case 9: curved = ParcelReader.readBoolean(in, f); break;
            case 10: clickable = ParcelReader.readBoolean(in, f); break;
            case 11: jointType = ParcelReader.readInt(in, f); break;
            case 12: markers = ParcelReader.readTypedList(in, f, PlaceMarker.CREATOR); break;
            // Unhandled ids, including 1, go to skipField so that the fields after them are still
            // read from the right position.
            default: ParcelReader.skipField(in, f); break;
          }
        } ParcelReader.finishHeader(in, end);
        // Arguments follow the RouteSegment constructor, not field ids: layer, read as field 7,
        // comes right after fillColor, and jointType, read as field 11, comes after clickable.
        return new RouteSegment(points, innerLists, width, lineColor, fillColor, layer, visible, curved, clickable, jointType, markers);
      }
      // The androidx ParcelImpl constructor does all of the reading for this kind.
      case 1: return new ParcelImpl(in);
      case 2:
        profile.ProfileItem item = new profile.ProfileItem();
        // Four strings are read in a fixed order: id, name, type, value.
        item.id = in.readString(); item.name = in.readString(); item.type = in.readString(); item.value = in.readString(); return item;
      case 3:
        profile.ProfileGroup group = new profile.ProfileGroup();
        // Each element of items is built by ProfileItem.CREATOR, which reads it in the same
        // positional way as kind 2.
        group.id = in.readString(); group.name = in.readString(); group.items = in.createTypedArrayList(profile.ProfileItem.CREATOR); return group;
      case 4:
        profile.ProfileList list = new profile.ProfileList();
        // Children are read with ProfileList.CREATOR itself, so nesting goes as deep as the data
        // does.
        list.id = in.readString(); list.name = in.readString(); list.children = in.createTypedArrayList(profile.ProfileList.CREATOR); return list;
      case 5:
        profile.ProfileSummary summary = new profile.ProfileSummary();
        // The int code comes before the strings, so its write must also come first.
        summary.code = in.readInt(); summary.title = in.readString(); summary.description = in.readString(); summary.lists = in.createTypedArrayList(profile.ProfileList.CREATOR); return summary;
      case 6:
        // The constructor's string argument is read before the status parcelable, matching the
        // write order.
        profile.ProfileStatus profileStatus = new profile.ProfileStatus(in.readString());
        profileStatus.status = in.readParcelable(Status.class.getClassLoader()); return profileStatus;
      case 7: {
        int end = ParcelReader.readHeader(in);
        PendingIntent pendingIntent = null;
        String tag = null;
        IBinder callback = null, listener = null; int operation = 0;
        while (in.dataPosition() < end) {
          // Same tagged layout as kind 0. Ids 5 and anything above 6 are skipped.
          int f = in.readInt(); switch ((char) f) {
            case 1: operation = ParcelReader.readInt(in, f); break;
            case 2: listener = ParcelReader.readBinder(in, f); break;
            case 3: callback = ParcelReader.readBinder(in, f); break;
            case 4: pendingIntent = (PendingIntent) ParcelReader.readParcelableField(in, f, PendingIntent.CREATOR); break;
            case 6: tag = ParcelReader.readString(in, f); break;
            default: ParcelReader.skipField(in, f); break;
          }
        } ParcelReader.finishHeader(in, end);
        // If field 1 is missing, operation stays 0, and the binders, intent and tag stay null.
        return new ConnectionDetails(operation, listener, callback, pendingIntent, tag);
      }
      case 8: {
        int end = ParcelReader.readHeader(in);
        ArrayList<ConnectionEntry> entries = null; ClientIdentity parent = null;
        String name = null, label = null, key = null; int id = 0;
        while (in.dataPosition() < end) {
          // Ids 2 and 5 are not handled here and go to skipField like any unknown id.
          int f = in.readInt(); switch ((char) f) {
            case 1: id = ParcelReader.readInt(in, f); break;
            case 3: name = ParcelReader.readString(in, f); break;
            case 4: label = ParcelReader.readString(in, f); break;
            case 6: key = ParcelReader.readString(in, f); break;
            case 7: parent = (ClientIdentity) ParcelReader.readParcelableField(in, f, ClientIdentity.CREATOR); break;
            case 8: entries = ParcelReader.readTypedList(in, f, ConnectionEntry.CREATOR); break;
            default: ParcelReader.skipField(in, f); break;
          }
        } ParcelReader.finishHeader(in, end);
        // The parent is itself a ClientIdentity read through the same CREATOR, so identities can
        // nest.
        return new ClientIdentity(id, name, label, key, entries, parent);
      }
      case 9:
        AccountToken token = new AccountToken();
        // The whole token is a single string.
        token.value = in.readString(); return token;
      case 10:
        CredentialInfo credential = new CredentialInfo();
        credential.id = in.readString(); credential.type = in.readString(); credential.username = in.readString(); credential.email = in.readString();
        credential.phone = in.readString(); credential.firstName = in.readString(); credential.lastName = in.readString(); credential.issuer = in.readString();
        // Nine strings are read positionally. Adding or reordering one means changing the writer
        // at the same place.
        credential.label = in.readString(); return credential;
      case 11:
        LoginFormData form = new LoginFormData();
        // defaults, replaced by the parcel values below
        form.style = "custom"; form.layout = "form";
        form.style = in.readString(); form.layout = in.readString();
        // Only a positive byte gives true, so a byte of -1 reads as false here. Kinds 17, 23 and
        // 24 instead test != 0.
        form.required = in.readByte() > 0; form.editable = in.readByte() > 0;
        form.title = in.readString(); form.username = in.readString();
        form.phone = in.readString(); form.firstName = in.readString(); form.lastName = in.readString();
        form.subtitle = in.readString(); form.countryCode = in.readString(); form.postalCode = in.readString();
        form.reference = in.readString(); form.email = in.readString();
        form.city = in.readString(); form.region = in.readString();
        form.street = in.readString(); form.extendedAddress = in.readString();
        form.locale = in.readString(); form.redirectUrl = in.readString();
        // The trailing submitted flag is the last value, read after the twenty strings and two
        // earlier flags.
        form.submitted = in.readByte() > 0; return form;
      case 12:
        // The constructor receives the parcel first, and the reads below start wherever it leaves
        // the read position. Both parts must match the writer's layout, and the same holds for the
        // other kinds built with a constructor that takes in.
        SessionInfo session = new SessionInfo(in);
        session.sessionId = in.readString(); session.nonce = in.readString(); session.description = in.readString();
        // Each nested parcelable is read with its own class's loader, so its stored class name can
        // be resolved.
        session.credentialInfo = in.readParcelable(CredentialInfo.class.getClassLoader());
        session.authRecord = in.readParcelable(AuthRecord.class.getClassLoader());
        session.accountToken = in.readParcelable(AccountToken.class.getClassLoader());
        session.type = in.readString(); session.source = in.readString(); session.createdAt = in.readString();
        return session;
      case 13:
        TokenPair tokenPair = new TokenPair(in);
        // The access token is read before the refresh token, after whatever the constructor has
        // consumed.
        tokenPair.accessToken = in.readString(); tokenPair.refreshToken = in.readString(); return tokenPair;
      case 14:
        AuthChallenge challenge = new AuthChallenge(in);
        challenge.challengeId = in.readString(); challenge.type = in.readString(); challenge.message = in.readString();
        challenge.email = in.readString();
        challenge.primaryUser = in.readParcelable(AuthUserInfo.class.getClassLoader());
        challenge.secondaryUser = in.readParcelable(AuthUserInfo.class.getClassLoader());
        challenge.credentialInfo = in.readParcelable(CredentialInfo.class.getClassLoader());
        // Two AuthUserInfo values are read back to back, and their order decides which becomes
        // primary and which secondary.
        return challenge;
      case 15:
        ClientRequest clientRequest = new ClientRequest(in);
        clientRequest.clientId = in.readString();
        clientRequest.sender = in.readParcelable(AuthUserInfo.class.getClassLoader());
        clientRequest.recipient = in.readParcelable(AuthUserInfo.class.getClassLoader());
        clientRequest.email = in.readString(); clientRequest.phone = in.readString();
        clientRequest.lastName = in.readString(); clientRequest.firstName = in.readString();
        clientRequest.note = in.readString(); clientRequest.locale = in.readString();
        // Locale is the last value and is read after note.
        return clientRequest;
      case 16:
        ClientResponse clientResponse = new ClientResponse(in);
        clientResponse.clientId = in.readString();
        clientResponse.sender = in.readParcelable(AuthUserInfo.class.getClassLoader());
        clientResponse.recipient = in.readParcelable(AuthUserInfo.class.getClassLoader());
        clientResponse.email = in.readString(); clientResponse.phone = in.readString();
        clientResponse.lastName = in.readString(); clientResponse.firstName = in.readString();
        clientResponse.note = in.readString();
        // Unlike ClientRequest, there is no locale; an access policy and a status string follow
        // note instead.
        clientResponse.accessPolicy = in.readParcelable(AccessPolicy.class.getClassLoader());
        clientResponse.status = in.readString(); return clientResponse;
      case 17:
        AccessPolicy policy = new AccessPolicy();
        // Any nonzero byte, including negative ones, counts as true for these flags.
        policy.enabled = in.readByte() != 0;
        policy.owner = in.readParcelable(ContactEntry.class.getClassLoader());
        policy.restricted = in.readByte() != 0; policy.level = in.readInt();
        policy.primaryContact = in.readParcelable(ContactEntry.class.getClassLoader());
        policy.secondaryContact = in.readParcelable(ContactEntry.class.getClassLoader());
        // The three contacts are ContactEntry parcelables. The first is read before the restricted
        // flag and the level, the other two after them.
        return policy;
      case 18:
        ContactEntry contact = new ContactEntry();
        contact.name = in.readString(); contact.value = in.readString(); return contact;
      case 19:
        LinkedAccount account = new LinkedAccount();
        // Three strings in order: provider, account id, display name.
        account.provider = in.readString(); account.accountId = in.readString(); account.displayName = in.readString(); return account;
      case 20:
        AuthorizationRequest request = new AuthorizationRequest();
        // defaults, replaced by the parcel values below
        request.userInfoEditable = false;
        request.requestType = "authorize";
        request.userAction = "";
        request.scopes = new ArrayList<>();
        // Four strings begin the layout, followed by the two user-info flags.
        request.clientId = in.readString(); request.redirectUri = in.readString(); request.locale = in.readString(); request.description = in.readString();
        request.userInfoRequired = in.readByte() > 0; request.userInfoEditable = in.readByte() > 0;
        request.userInfo = in.readParcelable(AuthUserInfo.class.getClassLoader());
        request.requestType = in.readString(); request.responseType = in.readString(); request.userAction = in.readString(); request.displayName = in.readString();
        request.offline = in.readByte() > 0; request.consentRequired = in.readByte() > 0; request.silent = in.readByte() > 0;
        request.accountId = in.readString();
        // Replaces the empty default list with the elements read from the parcel, using
        // ScopeItem's loader for them.
        request.scopes = in.readArrayList(ScopeItem.class.getClassLoader());
        request.linkedAccount = in.readParcelable(LinkedAccount.class.getClassLoader());
        // The linked account is the last value in this layout.
        return request;
      case 21:
        ProviderSession providerSession = new ProviderSession(in);
        providerSession.provider = in.readString(); providerSession.sessionId = in.readString();
        // Four strings follow the constructor's reads: provider, session id, token, state.
        providerSession.token = in.readString(); providerSession.state = in.readString(); return providerSession;
      case 22:
        AuthUserInfo userInfo = new AuthUserInfo();
        userInfo.email = in.readString(); userInfo.phone = in.readString(); userInfo.givenName = in.readString(); userInfo.familyName = in.readString();
        userInfo.locale = in.readString(); userInfo.picture = in.readString(); userInfo.id = in.readString(); userInfo.name = in.readString();
        // Nine strings, with country last. Any change must match the writer's order.
        userInfo.country = in.readString(); return userInfo;
      case 23:
        AuthCredentialHolder holder = new AuthCredentialHolder();
        holder.valid = in.readByte() != 0;
        // The cast assumes the stored parcelable is a SessionInfo, read through kind 12's layout.
        holder.session = (SessionInfo) in.readParcelable(SessionInfo.class.getClassLoader());
        holder.type = in.readString(); holder.description = in.readString(); return holder;
      case 24:
        AuthRecord record = new AuthRecord();
        record.id = in.readString(); record.type = in.readString(); record.username = in.readString(); record.email = in.readString();
        record.verified = in.readByte() != 0; record.primary = in.readByte() != 0; record.provider = in.readString();
        record.createdAt = in.readString(); record.expired = in.readByte() != 0; record.scope = in.readString();
        record.subject = in.readString(); record.audience = in.readString(); record.nonce = in.readString();
        // Fifteen values mix strings and three flags at fixed positions (verified and primary
        // after email, expired after createdAt), so every later field depends on those flags being
        // one byte each.
        record.tokenType = in.readString(); record.issuer = in.readString(); return record;
      case 25:
        AuthTokenBundle bundle = new AuthTokenBundle();
        // The session is read first, then six token strings.
        bundle.session = (SessionInfo) in.readParcelable(SessionInfo.class.getClassLoader());
        bundle.accessToken = in.readString(); bundle.refreshToken = in.readString(); bundle.idToken = in.readString();
        bundle.tokenType = in.readString(); bundle.scope = in.readString(); bundle.expiresAt = in.readString();
        return bundle;
      // The AuthLinkResult constructor does all of the reading for this kind.
      case 26: return new AuthLinkResult(in);
      case 27: {
        AuthSignal signal = new AuthSignal(in);
        // One string follows whatever the constructor has read.
        signal.value = in.readString(); return signal;
      }
      case 28:
        ExtendedAuthDetails details = new ExtendedAuthDetails();
        details.id = in.readString(); details.type = in.readString(); details.name = in.readString(); details.email = in.readString();
        details.phone = in.readString(); details.address = in.readString(); details.city = in.readString(); details.region = in.readString();
        // Nine strings, with country last.
        details.country = in.readString(); return details;
      // Every kind not listed above, including negative ones, lands here.
      default: {
        NestedAuthRequest nested = new NestedAuthRequest(in);
        nested.requestId = in.readString(); nested.type = in.readString();
        nested.primaryDetails = in.readParcelable(ExtendedAuthDetails.class.getClassLoader());
        nested.secondaryDetails = in.readParcelable(ExtendedAuthDetails.class.getClassLoader());
        // Two ExtendedAuthDetails values are read as primary and then secondary, followed by the
        // settings, a status string and the credential, in that order.
        nested.settings = in.readParcelable(AuthSettings.class.getClassLoader());
        nested.status = in.readString();
        nested.credentialInfo = in.readParcelable(CredentialInfo.class.getClassLoader());
        return nested;
      }
    }
  }
  /**
   * Each array type must match the kind's case in createFromParcel. A negative size throws
   * NegativeArraySizeException.
   */
  @Override public final Object[] newArray(int size) { switch (kind) {
    case 0: return new RouteSegment[size];
    case 1: return new ParcelImpl[size];
    case 2: return new profile.ProfileItem[size];
    case 3: return new profile.ProfileGroup[size];
    case 4: return new profile.ProfileList[size];
    case 5: return new profile.ProfileSummary[size];
    case 6: return new profile.ProfileStatus[size];
    case 7: return new ConnectionDetails[size];
    case 8: return new ClientIdentity[size];
    case 9: return new AccountToken[size];
    case 10: return new CredentialInfo[size];
    case 11: return new LoginFormData[size];
    case 12: return new SessionInfo[size];
    case 13: return new TokenPair[size];
    case 14: return new AuthChallenge[size];
    case 15: return new ClientRequest[size];
    case 16: return new ClientResponse[size];
    case 17: return new AccessPolicy[size];
    case 18: return new ContactEntry[size];
    case 19: return new LinkedAccount[size];
    case 20: return new AuthorizationRequest[size];
    case 21: return new ProviderSession[size];
    case 22: return new AuthUserInfo[size];
    case 23: return new AuthCredentialHolder[size];
    case 24: return new AuthRecord[size];
    case 25: return new AuthTokenBundle[size];
    case 26: return new AuthLinkResult[size];
    case 27: return new AuthSignal[size];
    case 28: return new ExtendedAuthDetails[size];
    // Mirrors the default branch of createFromParcel, so any unlisted kind produces
    // NestedAuthRequest arrays.
    default: return new NestedAuthRequest[size];
  } }
}
