// Stand-in for PRDownloader (com.downloader, not served), under the short names the app calls: a type that the app's ManualsSingleton implements; it has no members.
package j.h;

public interface b {
}
