package android.support.v4.a.c;

/**
 * Stand-in for an obfuscated class of the ad SDK's downloader, the return type of
 * DownloadDialogFactory: empty, as nothing calls that factory.
 */
public class b {
}
