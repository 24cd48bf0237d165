/*
 * Forwards calls to newer Android platform APIs through static methods: content info building,
 * rounded display corners, package checksum requests, expedited jobs and playback metrics. Each
 * method makes one call and keeps no state. The builder methods change the builder they are given,
 * and the caller still builds it.
 */
package app.billing;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.content.pm.PackageManager;
import android.media.metrics.PlaybackMetrics;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import com.google.android.gms.internal.ads.T4_2;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class ApiCompat {
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets insets) {
        // Position 1 is RoundedCorner's top-right constant. The platform returns null when that
        // corner is not rounded, so callers must handle null.
        return insets.getRoundedCorner(1);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets insets) {
        // Position 0 is the top-left constant, with the same null result for a square corner.
        return insets.getRoundedCorner(0);
    }

    public static void requestChecksums(PackageManager manager, String packageName, ArrayList trustedInstallers, T4_2 listener)
            throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // The false argument leaves split APKs out, and results arrive later through the listener
        // rather than as a return value.
        manager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
    }

    public static void requestPackageChecksums(PackageManager manager, String packageName, ArrayList trustedInstallers, T4_2 listener)
            throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Forwards exactly the same arguments as requestChecksums, so the two calls behave alike.
        manager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
    }

    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }
}
