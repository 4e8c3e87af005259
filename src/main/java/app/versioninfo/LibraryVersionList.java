/*
 * Builds a one-line description of library versions: a fixed part formatted once at construction,
 * followed by whatever the shared added set holds when describe is called.
 */
package app.versioninfo;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {

  public final String librariesInitial;
  public final TaggedValue librariesAdded;

  public LibraryVersionList(Set<LibraryVersion> librariesInitial, TaggedValue librariesAdded) {
    this.librariesInitial = formatLibraries(librariesInitial);
    this.librariesAdded = librariesAdded;

  }

  /**
   * Joins entries as name/version with single spaces and no trailing space; e.g. a/1 and b/2 give
   * "a/1 b/2", and an empty set gives an empty string.
   */
  public static String formatLibraries(Set<LibraryVersion> libraries) {
    final StringBuilder libraryLine = new StringBuilder();
    Iterator<LibraryVersion> itr = libraries.iterator();
    while (itr.hasNext()) {
      final LibraryVersion library = itr.next();
      libraryLine.append(library.libraryName);
      libraryLine.append('/');
      libraryLine.append(library.version);
      if (itr.hasNext()) {
        libraryLine.append(' ');
      }
    }
    return libraryLine.toString();
  }

  public final String describe() {
    Set librariesAddedSet = librariesAdded.snapshotSet();
    if(librariesAddedSet.isEmpty()) {
      return librariesInitial;
    }

    return librariesInitial + ' ' + formatLibraries(librariesAddedSet);
  }
}
