/*
 * Immutable pair of a library name and version string that compares, hashes and prints by both
 * fields, so instances can be used as set elements keyed on the pair.
 */
package app.versioninfo;

import com.pelritro.parent.view.route.parentmenu.adapter.LogFormatter;

public final class LibraryVersion {

  public final String libraryName;

  public final String version;

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    // Only version is checked for null; the name is stored as given.
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return libraryName.equals(that.libraryName) && version.equals(that.version);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
  }

  @Override
  public final String toString() {
    return LogFormatter.appendAndBuild(new StringBuilder("LibraryVersion{libraryName=")
        .append(libraryName).append(", version="), version, "}");
  }
}
