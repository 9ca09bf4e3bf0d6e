/*
 * Static helpers for the app: rendering a PDF into grayscale page bitmaps, installing an
 * ahead-of-time compile profile from the APK assets, saving and loading images in the app's images
 * folder, parsing and formatting dates in fixed patterns, wiring text views, hashing, and device
 * checks. Several helpers chain. renderPdfToBitmaps passes each page through toGrayscale.
 * saveBitmapToUri calls saveBitmapToFile, and both resolve their folder with getImagesDir.
 * installProfile calls writeProfileTimestamp after a successful write and reads the same stamp
 * file on later runs to skip the work. Many failures are logged to AnalyticsManager and returned
 * as null or an empty string rather than thrown.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.profileinstaller.DeviceProfileWriter;
import androidx.profileinstaller.DexProfileData;
import androidx.profileinstaller.Encoding;
import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileTranscoder;
import androidx.profileinstaller.ProfileVerifier;

import com.syveza.fax.R;
import com.syveza.fax.tabs.MainTab;
import com.syveza.fax.utils.PdfUtils.PdfEncryptedException;
import com.syveza.fax.utils.PdfUtils.PdfOpenFailedException;
import com.syveza.fax.views.TrackableActivity;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.analytics.ToolbarClickListener;
import app.concurrent.ThreadPool;
import app.core.AppContext;
import app.fax.sendtab.ActivityClickListener;
import app.holder.AppHolder;
import app.listeners.AdjustImageSeekBarListener;
import app.showcase.ShowcaseView;
import app.state.StateHolder;
import app.view.ViewEnabler;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public abstract class AppUtils {
    public static final char[] HEX_DIGITS = {};
    public static final StateHolder helper = new StateHolder();
    public static final AppHolder holder = new AppHolder(null);
    public static final ThreadPool pool = new ThreadPool(3);

    /**
     * Closes the resource if present, and logs a failed close under the given tag instead of
     * propagating it. This lets callers use it from finally blocks without masking an earlier
     * exception.
     */
    public static void closeQuietly(Closeable socket, String tag) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", tag, e);
            }
        }
    }

    /**
     * Returns null for a null Uri or for content whose resolved MIME type is not application/pdf.
     * Throws PdfOpenFailedException when no descriptor can be opened, and PdfEncryptedException
     * when the encryption check fails. Otherwise returns one grayscale bitmap per page, in page
     * order.
     */
    @Nullable
    public static ArrayList<Bitmap> renderPdfToBitmaps(TrackableActivity activity, Uri pdfUri) throws PdfEncryptedException, PdfOpenFailedException, IOException {
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.pdfUtils, AnalyticsEvent.convertPdfToBitmap, String.format("PDF URI: %s", pdfUri));
        if (pdfUri == null) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.pdfUtils, AnalyticsEvent.convertPdfToBitmap, "File not found");
            return null;
        }

        AnalyticsManager.getInstance().logEventWithLabel(LogTag.pdfUtils, AnalyticsEvent.convertPdfToBitmap, "Get content resolver");
        // Only the read-grant bit from the launching intent is passed, so the persisted permission
        // is read access or nothing.
        activity.getContentResolver().takePersistableUriPermission(pdfUri, (activity.getIntent().getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION));

        String type = activity.getContentResolver().getType(pdfUri);
        if (!"application/pdf".equals(type)) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.pdfUtils, AnalyticsEvent.convertPdfToBitmap, String.format("Not a PDF file. File type:%s", type));
            return null;
        }

        AnalyticsManager.getInstance().logEventWithLabel(LogTag.pdfUtils, AnalyticsEvent.convertPdfToBitmap, "Get bitmaps");
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        ParcelFileDescriptor parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(pdfUri, "r");
        if (parcelFileDescriptor == null) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.pdfUtils, AnalyticsEvent.convertPdfToBitmap, "Unable to open PDF file");
            throw new PdfOpenFailedException();
        }

        // Encryption is detected with PDFBox before PdfRenderer is constructed. A document is
        // treated as encrypted when its trailer has an Encrypt entry that is a dictionary.
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.pdfUtils, AnalyticsEvent.checkPdfEncrypted, String.format("PDF URI: %s", pdfUri));
        boolean isEncrypted = false;
        try (InputStream is = activity.getContentResolver().openInputStream(pdfUri)) {
            if (is == null) {
                throw new IOException("Cannot open stream for " + pdfUri);
            }
            PDDocument reader = PDDocument.load(is);

            COSDictionary trailer = reader.document.trailer;
            if (trailer != null) {
                isEncrypted = trailer.getDictionaryObject(COSName.ENCRYPT) instanceof COSDictionary;
            }

            reader.close();
        } catch (IOException e) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.pdfUtils, AnalyticsEvent.checkPdfEncrypted, e.getMessage());
            // a document that cannot be inspected is treated as encrypted
            isEncrypted = true;
        }

        if (isEncrypted) {
            AnalyticsManager.getInstance().logEvent(LogTag.previewDocument, AnalyticsEvent.onPdfEncrypted);
            // The descriptor is closed here because this path leaves before PdfRenderer is
            // created.
            parcelFileDescriptor.close();
            throw new PdfEncryptedException();
        }

        AnalyticsManager.getInstance().logEventWithLabel(LogTag.previewDocument, AnalyticsEvent.convertPdfToBitmap, "Try to render pdf");
        PdfRenderer pdfRenderer = new PdfRenderer(parcelFileDescriptor);
        for (int i = 0; i < pdfRenderer.getPageCount(); ++i) {
            PdfRenderer.Page page = pdfRenderer.openPage(i);
            Bitmap bmp = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            // Fills the page bitmap with white before rendering, so transparent areas of the page
            // come out white rather than transparent.
            canvas.drawColor(Color.WHITE);

            page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // The colour bitmap is only a render target. The list receives the desaturated copy.
            Bitmap bitmap = toGrayscale(bmp);

            bitmaps.add(bitmap);
            page.close();
        }
        pdfRenderer.close();
        return bitmaps;
    }

    /**
     * Stores the package's lastUpdateTime as one long in the stamp file. installProfile compares
     * it against the current value to decide whether a profile has already been written for this
     * install. Write errors are ignored, so the worst case is that the next run installs again.
     */
    public static void writeProfileTimestamp(PackageInfo packageInfo, File filesDir) {
        File stampFile = new File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");

        try (DataOutputStream stream = new DataOutputStream(new FileOutputStream(stampFile))) {
            stream.writeLong(packageInfo.lastUpdateTime);
        } catch (IOException e) {
        }
    }

    /**
     * Looks up the first of two string resource names. Returns that string, or null when neither
     * name exists, since getIdentifier yields 0 for an unknown name.
     */
    @Nullable
    public static String getMappingFileId(@NonNull Context context) {
        int mappingFileIdRes = getResourceIdentifier(context, "com.google.firebase.crashlytics.mapping_file_id", "string");
        if (mappingFileIdRes == 0) {
            mappingFileIdRes = getResourceIdentifier(context, "com.crashlytics.android.build_id", "string");
        }

        return mappingFileIdRes != 0 ? context.getResources().getString(mappingFileIdRes) : null;
    }

    /**
     * Resolves the identifier against the package that owns the app icon resource. It falls back
     * to the context's package name when there is no icon, when the icon belongs to the framework
     * package "android", or when the lookup throws. Returns 0 when nothing matches.
     */
    public static int getResourceIdentifier(@NonNull Context context, @NonNull String name, @NonNull String resourceType) {
        Resources resources = context.getResources();
        int res = context.getApplicationContext().getApplicationInfo().icon;
        String pkgName;
        if (res > 0) {
            try {
                pkgName = context.getResources().getResourcePackageName(res);
                if ("android".equals(pkgName)) {
                    pkgName = context.getPackageName();
                }
            } catch (Resources.NotFoundException e) {
                pkgName = context.getPackageName();
            }
        } else {
            pkgName = context.getPackageName();
        }

        return resources.getIdentifier(name, resourceType, pkgName);
    }

    /**
     * Installs the bundled baseline profile in this order: resolve package info, optionally skip,
     * check the target file, read the profile and its metadata, transcode, write, then stamp. Each
     * failure is reported to the callback with an integer code and ends the chain without
     * throwing. The final verification write receives true only when the write succeeded and
     * forceWrite was set.
     */
    public static void installProfile(@NonNull Context context, @NonNull Executor options,
                                      @NonNull ProfileInstaller.DiagnosticsCallback callback, boolean forceWrite) {
        Context appContext = context.getApplicationContext();

        String packageName = appContext.getPackageName();
        ApplicationInfo applicationInfo = appContext.getApplicationInfo();
        AssetManager assets = appContext.getAssets();
        String apkName = new File(applicationInfo.sourceDir).getName();

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info there is no lastUpdateTime to compare or stamp, so installation
            // stops here.
            callback.reportResult(7, e);
            ProfileVerifier.writeProfileVerification(context, false);
            return;
        }

        File filesDir = context.getFilesDir();

        if (!forceWrite) {
            // skip when a profile was already written for this package update
            File timestampFile = new File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
            boolean skip = false;
            if (timestampFile.exists()) {
                try (DataInputStream inputStream = new DataInputStream(new FileInputStream(timestampFile))) {
                    // Skips only when the stored time equals the current lastUpdateTime exactly.
                    // An unreadable stamp file counts as "not written".
                    skip = inputStream.readLong() == packageInfo.lastUpdateTime;
                } catch (IOException e) {
                    skip = false;
                }

                if (skip) {
                    callback.reportResult(2, null);
                }
            }

            if (skip) {
                Log.d("ProfileInstaller", "Skipping profile installation for " + context.getPackageName());
                ProfileVerifier.writeProfileVerification(context, false);
                return;
            }
        }

        Log.d("ProfileInstaller", "Installing profile for " + context.getPackageName());

        int apiLevel = Build.VERSION.SDK_INT;
        // Target profile file: primary.prof inside the per-package folder under
        // /data/misc/profiles/cur/0.
        File profileFile = new File(new File("/data/misc/profiles/cur/0", packageName), "primary.prof");
        DeviceProfileWriter profileSession = new DeviceProfileWriter(assets, options, callback, apkName, profileFile);
        byte[] desiredVersion = profileSession.desiredVersion;

        boolean canWrite;
        // A null desiredVersion means the writer has no profile format for this device, so the API
        // level is reported and nothing is written.
        if (desiredVersion == null) {
            profileSession.notifyResult(3, apiLevel);
            canWrite = false;
        } else if (profileFile.exists()) {
            if (!profileFile.canWrite()) {
                profileSession.notifyResult(4, null);
                canWrite = false;
            } else {
                profileSession.deviceAllowsWrite = true;
                canWrite = true;
            }
        } else {
            try {
                // A missing target file is created first. A failure to create it is reported with
                // the same code as an existing file that is not writable.
                profileFile.createNewFile();
                profileSession.deviceAllowsWrite = true;
                canWrite = true;
            } catch (IOException e) {
                profileSession.notifyResult(4, null);
                canWrite = false;
            }
        }

        boolean success = false;
        if (canWrite) {
            AssetManager sessionAssets = profileSession.assets;
            ProfileInstaller.DiagnosticsCallback sessionCallback = profileSession.callback;
            if (!profileSession.deviceAllowsWrite) {
                throw new IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
            }
            byte[] profileMagic = ProfileTranscoder.MAGIC_PROF;

            // read the baseline profile from the assets
            if (desiredVersion != null) {
                FileInputStream stream;
                try {
                    stream = profileSession.openAsset(sessionAssets, "dexopt/baseline.prof");
                } catch (FileNotFoundException e) {
                    sessionCallback.reportResult(6, e);
                    stream = null;
                } catch (IOException e) {
                    sessionCallback.reportResult(7, e);
                    stream = null;
                }

                if (stream != null) {
                    DexProfileData[] profiles;
                    try {
                        // The asset must start with the 4-byte profile magic; the next 4 bytes are
                        // its version, passed on to readProfile. A mismatch raises
                        // IllegalStateException, which is reported with its own code. I/O errors
                        // use a different code.
                        if (!Arrays.equals(profileMagic, Encoding.read(stream, 4))) {
                            throw new IllegalStateException("Invalid magic");
                        }
                        profiles = ProfileTranscoder.readProfile(stream, Encoding.read(stream, 4), profileSession.apkName);
                    } catch (IOException e) {
                        sessionCallback.reportResult(7, e);
                        profiles = null;
                    } catch (IllegalStateException e) {
                        sessionCallback.reportResult(8, e);
                        profiles = null;
                    } finally {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            sessionCallback.reportResult(7, e);
                        }
                    }
                    // profiles is left null on any read failure, which turns the metadata,
                    // transcode and write steps below into no-ops.
                    profileSession.profiles = profiles;
                }

                DexProfileData[] profiles = profileSession.profiles;
                if (profiles != null) {
                    boolean needsMetadata;
                    // Only on these SDK levels is the .profm metadata asset merged into the
                    // profiles read above. On all other levels the baseline data is used as read.
                    switch (Build.VERSION.SDK_INT) {
                        case 24:
                        case 25:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                            needsMetadata = true;
                            break;
                        default:
                            needsMetadata = false;
                            break;
                    }

                    if (needsMetadata) {
                        DeviceProfileWriter metadataSession;
                        try (FileInputStream metadataStream = profileSession.openAsset(sessionAssets, "dexopt/baseline.profm")) {
                            if (metadataStream != null) {
                                if (!Arrays.equals(ProfileTranscoder.MAGIC_PROFM, Encoding.read(metadataStream, 4))) {
                                    throw new IllegalStateException("Invalid magic");
                                }
                                profileSession.profiles = ProfileTranscoder.readMeta(metadataStream,
                                        Encoding.read(metadataStream, 4), desiredVersion, profiles);
                                metadataSession = profileSession;
                            } else {
                                metadataSession = null;
                            }
                        } catch (FileNotFoundException e) {
                            sessionCallback.reportResult(9, e);
                            metadataSession = null;
                        } catch (IOException e) {
                            sessionCallback.reportResult(7, e);
                            metadataSession = null;
                        } catch (IllegalStateException e) {
                            profileSession.profiles = null;
                            sessionCallback.reportResult(8, e);
                            metadataSession = null;
                        }

                        if (metadataSession != null) {
                            profileSession = metadataSession;
                        }
                    }
                }
            }

            // transcode the profile into the device's format
            ProfileInstaller.DiagnosticsCallback transcodeCallback = profileSession.callback;
            DexProfileData[] loadedProfiles = profileSession.profiles;
            if (loadedProfiles != null) {
                byte[] version = profileSession.desiredVersion;
                if (version != null) {
                    if (!profileSession.deviceAllowsWrite) {
                        throw new IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                    }
                    // Builds the device-format profile in memory as magic, then version, then the
                    // transcoded body. A body the transcoder rejects is reported and leaves
                    // transcodedProfile unset.
                    try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                        outputStream.write(profileMagic);
                        outputStream.write(version);
                        if (!ProfileTranscoder.transcodeAndWriteBody(outputStream, version, loadedProfiles)) {
                            transcodeCallback.reportResult(5, null);
                            profileSession.profiles = null;
                        } else {
                            profileSession.transcodedProfile = outputStream.toByteArray();
                        }
                    } catch (IOException e) {
                        transcodeCallback.reportResult(7, e);
                    } catch (IllegalStateException e) {
                        transcodeCallback.reportResult(8, e);
                    }
                    // The parsed profiles are dropped once transcoded. From here on only
                    // transcodedProfile matters.
                    profileSession.profiles = null;
                }
            }

            // write the transcoded profile to the target file
            byte[] transcoded = profileSession.transcodedProfile;
            if (transcoded != null) {
                if (!profileSession.deviceAllowsWrite) {
                    throw new IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                }
                try (InputStream inputStream = new ByteArrayInputStream(transcoded);
                     OutputStream outputStream = new FileOutputStream(profileSession.targetFile)) {
                    // Copies the in-memory bytes to the target file in 512-byte chunks until read
                    // returns no more data.
                    byte[] buffer = new byte[512];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                    profileSession.notifyResult(1, null);
                    success = true;
                } catch (FileNotFoundException e) {
                    profileSession.notifyResult(6, e);
                } catch (IOException e) {
                    profileSession.notifyResult(7, e);
                } finally {
                    // The finally clears both buffers whatever the outcome, so the session holds
                    // no profile data after this call.
                    profileSession.transcodedProfile = null;
                    profileSession.profiles = null;
                }
            }

            if (success) {
                // The stamp is written only after a successful write. A failed attempt is
                // therefore retried on the next call even without forceWrite.
                writeProfileTimestamp(packageInfo, filesDir);
            }
        }

        ProfileVerifier.writeProfileVerification(context, success && forceWrite);
    }

    /**
     * Disables the view at once and posts a ViewEnabler for it to the view's queue, to run 1000 ms
     * later.
     */
    public static void disableTemporarily(@NonNull View view) {
        view.setEnabled(false);
        view.postDelayed(new ViewEnabler(1, view), 1000);
    }

    @Nullable
    public static Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        AnalyticsManager.getInstance().logEvent(LogTag.editImage, AnalyticsEvent.saveGreyScaledImage);
        // A random UUID is the file name, so repeated saves never overwrite each other. The name
        // has no extension.
        String fileName = UUID.randomUUID().toString();
        saveBitmapToFile(context, bitmap, fileName);

        Uri uri = null;
        try {
            // Save errors are logged inside saveBitmapToFile and not propagated. A file Uri is
            // returned whether or not the file was written.
            File path = getImagesDir(context);
            File fileToBeSent = new File(path, fileName);
            uri = Uri.fromFile(fileToBeSent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return uri;
    }

    /**
     * Writes the bitmap as JPEG into the images folder. First it measures a quality-100 encode in
     * memory. If the pixel count exceeds 3686400 or the encoded size exceeds 5242880 bytes, it
     * scales the bitmap down and saves at quality 90 instead of 100.
     */
    public static void saveBitmapToFile(Context context, Bitmap bitmap, String fileName) {
        String baseLogMessage = "ImageUtils.saveImage_";
        File file = null;
        FileOutputStream out = null;

        try {
            File path = getImagesDir(context);
            file = new File(path, fileName);
            out = new FileOutputStream(file);

            Bitmap processedBitmap = bitmap;

            int x = 100;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

            long resolution = (long) bitmap.getWidth() * bitmap.getHeight();
            long size = byteArrayOutputStream.toByteArray().length;
            if (resolution > 3686400 || size > 5242880) {
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.imageUtils, AnalyticsEvent.saveImage, "Image too large, compressing...");

                int originalWidth = processedBitmap.getWidth();
                int originalHeight = processedBitmap.getHeight();
                // Scaling both sides by f scales the pixel count, and roughly the encoded size, by
                // f squared, hence the square roots. The smaller factor wins. Example: 3840x1920
                // is 7372800 pixels and a 2000000-byte encode. That gives min(sqrt(0.5),
                // sqrt(2.62)) = 0.707, so the bitmap becomes about 2715x1357.
                double scaleFactor = Math.min(Math.sqrt(3686400 / (double) resolution), Math.sqrt(5242880 / (double) size));

                int newWidth = (int) (originalWidth * scaleFactor);
                int newHeight = (int) (originalHeight * scaleFactor);

                processedBitmap = Bitmap.createScaledBitmap(processedBitmap, newWidth, newHeight, true);
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.imageUtils, AnalyticsEvent.saveImage, String.format("Image compressed. Width: %s, Height: %s", processedBitmap.getWidth(), processedBitmap.getHeight()));

                x = 90;
            }

            // The log line carries the in-memory byte count, followed by the file length on
            // success or a failure marker otherwise.
            String logMessage = baseLogMessage + fileName + "_" + processedBitmap.getByteCount() + "";
            if (processedBitmap.compress(Bitmap.CompressFormat.JPEG, x, out)) {
                out.flush();
                // Syncs the descriptor so the JPEG is on disk before its length is read and the
                // file is used.
                out.getFD().sync();
                out.close();

                logMessage += file.length();
            } else {
                logMessage += "_compress_failed";
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.appDelegate, AnalyticsEvent.reportException, logMessage);
            }

            AnalyticsManager.getInstance().logEventWithLabel(LogTag.appDelegate, AnalyticsEvent.savePhoto, logMessage);

        } catch (Exception e) {
            String logMessage = baseLogMessage + e.toString();
            if (file != null) {
                logMessage = logMessage + "_" + file.getAbsolutePath();
            }

            AnalyticsManager.getInstance().logEventWithLabel(LogTag.appDelegate, AnalyticsEvent.reportException, logMessage);
        } finally {
            // Closes the stream that a failed compress or write leaves open.
            closeQuietly(out, baseLogMessage);
        }
    }

    /**
     * Parses a UTC timestamp, first as "yyyy-MM-dd'T'HH:mm:ss" and then as "yyyy-MM-dd HH:mm:ss".
     * Returns null for null or empty input, or when both patterns fail; in that case the first
     * pattern's exception is recorded.
     */
    public static Date parseUtcDate(String str) {
        if (str != null && !str.equals("")) {
            try {
                String offsetStr = "yyyy-MM-dd'T'HH:mm:ss";
                DateFormat outputDateFormat = new SimpleDateFormat(offsetStr);
                outputDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return outputDateFormat.parse(str);
            } catch (Exception firstError) {
                try {
                    String offsetStr = "yyyy-MM-dd HH:mm:ss";
                    DateFormat outputDateFormat = new SimpleDateFormat(offsetStr);
                    outputDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    return outputDateFormat.parse(str);
                } catch (Exception e) {
                    AnalyticsManager.getInstance().logDebugEvent("DatetTimeUtils", "convertToDate", str);
                    AnalyticsManager.getInstance().recordException(firstError);
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Formats as month/day/year in the default locale. The clock is the device zone when
     * useLocalTimeZone is true, otherwise America/Los_Angeles. A null Boolean throws on unboxing
     * inside the try, so that call returns "". A null date returns null.
     */
    public static String formatLocalDate(Date date, Boolean useLocalTimeZone) {
        if (date == null) {
            return null;
        } else {
            try {
                String formatterStr = "MM/dd/yyyy";
                DateFormat formatter = new SimpleDateFormat(formatterStr, Locale.getDefault());
                if (useLocalTimeZone) {
                    formatter.setTimeZone(TimeZone.getDefault());
                } else {
                    formatter.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"));
                }

                return formatter.format(date);
            } catch (Exception e) {
                AnalyticsManager.getInstance().logDebugEvent("DatetTimeUtils", "convertToDateStr", "");
                AnalyticsManager.getInstance().recordException(e);
                return "";
            }
        }
    }

    /**
     * Uses the same pattern and UTC zone as parseUtcDate's first attempt, so its output parses
     * back to the same second.
     */
    public static String formatUtcDateTime(Date date) {
        if (date == null) {
            return null;
        } else {
            try {
                String formatterStr = "yyyy-MM-dd'T'HH:mm:ss";
                DateFormat formatter = new SimpleDateFormat(formatterStr);
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                return formatter.format(date);
            } catch (Exception e) {
                AnalyticsManager.getInstance().logDebugEvent("DatetTimeUtils", "convertToDateTimeStr", "");
                AnalyticsManager.getInstance().recordException(e);
                return "";
            }
        }
    }

    /**
     * Formats as a 12-hour time with an AM/PM marker in the device locale and zone. A null date
     * throws inside format, and the method returns "".
     */
    public static String formatTime(Date date) {
        try {
            DateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            formatter.setTimeZone(TimeZone.getDefault());
            return formatter.format(date);
        } catch (Exception e) {
            AnalyticsManager.getInstance().logDebugEvent("DatetTimeUtils", "convertToTimeStr", "");
            AnalyticsManager.getInstance().recordException(e);
            return "";
        }
    }

    /**
     * Creates an empty temp JPEG file in the images folder and returns a content Uri for it
     * through the app's FileProvider authority. Both failure kinds are logged and rethrown.
     */
    public static Uri createPhotoUri(Context context) throws IOException {
        String imagePrefix = "JPEG_";
        String imageSuffix = ".jpg";
        String timeStamp = new SimpleDateFormat("", Locale.getDefault()).format(new Date());
        String fileNamePrefix = imagePrefix + timeStamp + "_";
        File path = getImagesDir(context);

        File photoTempFile;
        try {
            photoTempFile = File.createTempFile(fileNamePrefix, imageSuffix, path);
        } catch (IOException e) {
            String message = "Failed to create temp file at: " + path + fileNamePrefix;
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.appDelegate, AnalyticsEvent.reportException, e + message);
            throw e;
        }

        try {
            AnalyticsManager.getInstance().logDebugEvent("ImageUtils", "createPhotoUri", photoTempFile.getAbsolutePath());
            return FileProvider.getUriForFile(context, "com.syveza.fax.fileprovider", photoTempFile);
        } catch (IllegalArgumentException e) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.appDelegate, AnalyticsEvent.reportException, "FileProvider error: " + e);
            throw e;
        }
    }

    /**
     * Prefers the app's external "images" folder when storage is mounted, and otherwise falls back
     * to the internal files folder. A failed mkdir is only logged, so the returned folder may not
     * exist.
     */
    public static File getImagesDir(Context context) {
        File imagesDir = null;
        if (Environment.getExternalStorageState().equals("mounted")) {
            imagesDir = context.getExternalFilesDir("images");
        }

        if (imagesDir == null) {
            imagesDir = context.getFilesDir();
        }

        if (imagesDir != null && !imagesDir.exists() && !imagesDir.mkdir()) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.fileUtils, AnalyticsEvent.getAppDirFailed, "cannot create images dir");
            AnalyticsManager.getInstance().recordException(new Exception("cannot create images dir"));
        }

        return imagesDir;
    }

    /**
     * Only builds the path; it does not check that the file exists.
     */
    @Nullable
    public static File getImageFile(Context context, String fileName) {
        String baseLogMessage = "FileUtils.getFile_";

        try {
            File path = getImagesDir(context);
            return new File(path, fileName);
        } catch (Exception e) {
            String logMessage = baseLogMessage + e.toString();
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.appDelegate, AnalyticsEvent.reportException, logMessage);
            return null;
        }
    }

    /**
     * Decodes the full-size image with no subsampling. Returns null when the resolver yields no
     * descriptor, when decoding fails, or when anything throws; all these cases are logged.
     */
    @Nullable
    public static Bitmap loadBitmap(Context context, Uri uri) {
        String baseLogMessage = "ImageUtils.getBitmapFromUrl_";
        Bitmap bitmap = null;

        try {
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                parcelFileDescriptor.close();
            } else {
                String logMessage = baseLogMessage + "empty_" + uri.getPath();
                AnalyticsManager.getInstance().logEventWithLabel(LogTag.appDelegate, AnalyticsEvent.reportException, logMessage);
            }
        } catch (Exception e) {
            String logMessage = baseLogMessage + e.toString();
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.appDelegate, AnalyticsEvent.reportException, logMessage);
        }

        return bitmap;
    }

    /**
     * The given view must contain the mySeekBarLabel and mySeekBar children. The label text comes
     * from labelResId, and the listener receives every change to the bar.
     */
    public static void setupSeekBar(Activity activity, View v, int labelResId, AdjustImageSeekBarListener seekBarListener) {
        TextView label = v.findViewById(R.id.mySeekBarLabel);
        label.setText(activity.getString(labelResId));

        SeekBar mySeekBar = v.findViewById(R.id.mySeekBar);
        mySeekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    /**
     * LinkMovementMethod makes the links inside these two text views respond to taps. Both views
     * must exist in the activity's layout.
     */
    public static void enableLinkMovement(@Nullable Activity activity) {
        if (activity != null) {
            ((TextView) activity.findViewById(R.id.term_of_use)).setMovementMethod(LinkMovementMethod.getInstance());
            ((TextView) activity.findViewById(R.id.privacy_policy)).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Each pair is a view id and a string resource. A null view id skips its pair, but the string
     * id is unboxed, so it must be non-null whenever its view id is.
     */
    public static void setTexts(@NonNull View v, @NonNull FragmentActivity activity, @Nullable Integer title1, @Nullable Integer viewRes1, @Nullable Integer title2, @Nullable Integer viewRes2) {
        if (title1 != null) {
            TextView title = v.findViewById(title1);
            title.setText(activity.getString(viewRes1));
        }

        if (title2 != null) {
            TextView title = v.findViewById(title2);
            title.setText(activity.getString(viewRes2));
        }
    }

    /**
     * Each pair is applied only when both ids are non-null and the view is found. Pair 1 gets a
     * ToolbarClickListener with mode 0, pair 3 gets one with mode 1, and pair 2 only receives
     * text.
     */
    public static void setupTextAndClicks(@NonNull Activity activity, @Nullable Integer title1, @Nullable Integer viewRes1,
                                          @Nullable Integer title2, @Nullable Integer viewRes2,
                                          @Nullable Integer title3, @Nullable Integer viewRes3) {
        if (title1 != null && viewRes1 != null) {
            if (activity.findViewById(title1) != null) {
                TextView title = activity.findViewById(title1);
                title.setText(activity.getString(viewRes1));
                title.setOnClickListener(new ToolbarClickListener(viewRes1, activity, 0));
            }
        }

        if (title2 != null && viewRes2 != null) {
            if (activity.findViewById(title2) != null) {
                TextView title = activity.findViewById(title2);
                title.setText(activity.getString(viewRes2));
            }
        }

        if (title3 != null && viewRes3 != null) {
            if (activity.findViewById(title3) != null) {
                TextView title = activity.findViewById(title3);
                title.setText(activity.getString(viewRes3));
                title.setOnClickListener(new ToolbarClickListener(viewRes3, activity, 1));
            }
        }
    }

    /**
     * Pair 1 only receives text, and its string id must be non-null once its view is found. Pair
     * 2's ToolbarClickListener is keyed by the view id, not the string id, with mode 2. Pair 3
     * gets an ActivityClickListener instead.
     */
    public static void setupClickableTexts(@NonNull Activity activity, @Nullable Integer titleRes1, @Nullable Integer viewRes1,
                                           @Nullable Integer titleRes2, @Nullable Integer viewRes2,
                                           @Nullable Integer titleRes3, @Nullable Integer viewRes3) {
        if (titleRes1 != null && activity.findViewById(titleRes1) != null) {
            TextView view = activity.findViewById(titleRes1);
            view.setText(activity.getString(viewRes1));
        }

        if (titleRes2 != null && viewRes2 != null) {
            if (activity.findViewById(titleRes2) != null) {
                String text = activity.getString(viewRes2);
                TextView view = activity.findViewById(titleRes2);
                view.setText(text);
                view.setOnClickListener(new ToolbarClickListener(titleRes2, activity, 2));
            }
        }

        if (titleRes3 != null && viewRes3 != null) {
            if (activity.findViewById(titleRes3) != null) {
                String text = activity.getString(viewRes3);
                TextView view = activity.findViewById(titleRes3);
                view.setText(text);
                view.setOnClickListener(new ActivityClickListener(activity, 2));
            }
        }
    }

    /**
     * Hashes the string's bytes in the platform default charset into a 20-byte SHA-1 digest, then
     * hex-encodes it. Returns "" if the algorithm is unavailable.
     */
    public static String sha1Hex(String rawData) {
        byte[] data = rawData.getBytes();
        MessageDigest sha1;
        try {
            sha1 = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            Log.e("FirebaseCrashlytics", "Could not create hashing algorithm: " + "SHA-1" + ", returning empty string.", e);
            return "";
        }

        sha1.update(data);
        byte[] digest = sha1.digest();
        return toHexString(digest);
    }

    /**
     * Adds a full-window ShowcaseView to the activity's decor view. It sets the title, an empty
     * body and a listener built from index and tab, then fades the view in.
     */
    public static void showShowcase(MainTab tab, View view, String title, int index) {
        com.google.firebase.messaging.b0_2 listener = new com.google.firebase.messaging.b0_2(index, tab);
        ShowcaseView showcaseView = new ShowcaseView(tab, view);
        showcaseView.shapeType = 1;
        showcaseView.dismissType = 2;
        showcaseView.setTitle(title);
        showcaseView.setContentText("");
        showcaseView.listener = listener;
        // -1 for both sides is MATCH_PARENT, so the overlay covers the whole window.
        showcaseView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        showcaseView.setClickable(false);
        ((ViewGroup) ((Activity) showcaseView.getContext()).getWindow().getDecorView()).addView(showcaseView);

        // fade the overlay in
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(400L);
        // fillAfter keeps the overlay at full opacity once the 400 ms fade ends.
        animation.setFillAfter(true);
        showcaseView.startAnimation(animation);
    }

    /**
     * Returns the device's total RAM in bytes, as reported by ActivityManager.
     */
    public static synchronized long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }

    /**
     * Each byte is masked to 0..255 and split into a high and a low nibble. The two nibbles index
     * HEX_DIGITS in that order, so the output has two characters per byte.
     */
    public static String toHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];

        for (int i = 0; i < bytes.length; ++i) {
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = HEX_DIGITS[v >>> 4];
            hexChars[i * 2 + 1] = HEX_DIGITS[v & 0xF];
        }

        return new String(hexChars);
    }

    /**
     * Packs three checks into bits: 1 for emulator, 2 for rooted, 4 for a debugger attached or
     * awaited. Example: a rooted phone with a debugger attached returns 2 | 4 = 6.
     */
    public static int getSecurityFlags() {
        int flags = 0;
        boolean isEmulator = isEmulator();
        if (isEmulator) {
            flags |= 1;
        }

        boolean isRooted = isRooted();
        if (isRooted) {
            flags |= 2;
        }

        boolean isDebugging = Debug.isDebuggerConnected() || Debug.waitingForDebugger();
        if (isDebugging) {
            flags |= 4;
        }

        return flags;
    }

    /**
     * True when the product name contains "sdk" or the hardware name is one of the two emulator
     * boards checked.
     */
    public static boolean isEmulator() {
        return Build.PRODUCT.contains("sdk") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }

    /**
     * Test-keys builds and an su binary count only on devices that are not emulators. A
     * Superuser.apk file counts on any device.
     */
    public static boolean isRooted() {
        boolean isEmulator = isEmulator();
        String tags = Build.TAGS;
        if (!isEmulator && tags != null && tags.contains("test-keys")) {
            return true;
        } else if ((new File("/system/app/Superuser.apk")).exists()) {
            return true;
        } else {
            String xBinPath = "/system/xbin/su";
            File file = new File(xBinPath);
            return !isEmulator && file.exists();
        }
    }

    /**
     * Draws the source through a zero-saturation colour matrix into a new ARGB_8888 bitmap of the
     * same size. The source bitmap is left unchanged.
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width = bmpOriginal.getWidth();
        int height = bmpOriginal.getHeight();
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        float saturation = 0.0F;
        cm.setSaturation(saturation);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        float offset = 0.0F;
        c.drawBitmap(bmpOriginal, offset, offset, paint);
        return bmpGrayscale;
    }

    /**
     * Reads the raw resource line by line and joins the lines with no separator, so line breaks
     * are dropped. Returns "" on an I/O error.
     */
    public static String readServerRequestResult() {
        Context context = AppContext.instance.getContext();
        InputStream stream = null;
        try {
            stream = context.getResources().openRawResource(R.raw.server_request_result);
            InputStreamReader streamReader = new InputStreamReader(stream);
            BufferedReader reader = new BufferedReader(streamReader);
            StringBuilder builder = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    return builder.toString();
                }
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks only the toolbar's direct children and compares text contents with TextUtils.equals.
     * Returns an empty list when nothing matches.
     */
    public static ArrayList<TextView> findTextViewsWithText(Toolbar toolbar, CharSequence text) {
        ArrayList<TextView> views = new ArrayList<>();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if (TextUtils.equals(textView.getText(), text)) {
                    views.add(textView);
                }
            }
        }
        return views;
    }

    /**
     * The height is 80 dp converted to pixels (unit 1 is dip), and the width keeps the aspect
     * ratio. Example: a 1000x500 bitmap at density 2 becomes 320x160. Filtering is off.
     */
    public static Bitmap scaleToThumbnail(Context context, Bitmap bitmap) {
        float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        // target height of 80dp, width keeps the aspect ratio
        int height = (int) TypedValue.applyDimension(1, 80.0F, context.getResources().getDisplayMetrics());
        return Bitmap.createScaledBitmap(bitmap, Math.round(height * aspectRatio), height, false);
    }

    /**
     * Treats a null, finishing or destroyed activity alike, so callers can skip UI work with one
     * check.
     */
    public static boolean isActivityGone(@Nullable Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @Nullable
    public static Bitmap loadMediaBitmap(Context context, Uri uri) {
        try {
            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns one entry per Uri in the same order. Entries are null for images that failed to
     * load, so the list can contain nulls.
     */
    public static ArrayList<Bitmap> loadBitmaps(Context context, ArrayList<Uri> uris) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        Iterator<Uri> iterator = uris.iterator();

        while (iterator.hasNext()) {
            Uri uri = iterator.next();
            bitmaps.add(loadMediaBitmap(context, uri));
        }

        return bitmaps;
    }

    /**
     * Returns true when the result should be abandoned, meaning the code is not RESULT_OK (-1) or
     * the data is null; each case is logged separately. Returns false only for an OK result that
     * carries data.
     */
    public static boolean checkActivityResult(int resultCode, Intent data) {
        if (resultCode != -1) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.activityResultUtils, AnalyticsEvent.activityResultNotOk, String.format("Result code: %s", resultCode));
            return true;
        } else if (data == null) {
            AnalyticsManager.getInstance().logEvent(LogTag.activityResultUtils, AnalyticsEvent.activityResultDataNull);
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when both dates parse, the first is later, and the gap is at least diff minutes,
     * truncated to whole minutes. Example: 10:30 against 10:00 with diff 20 gives 30 minutes, so
     * true. An unparsable second date with a parsable first also returns true, and an unparsable
     * first returns false.
     */
    public static boolean isLeftLaterThanRight(String sentAt1, String sentAt2, boolean skip, long diff) {
        try {
            Date date1 = parseUtcDate(sentAt1);
            Date date2 = parseUtcDate(sentAt2);
            if (date1 != null && date2 == null) {
                return true;
            } else if (date1 == null) {
                return false;
            } else {
                long diff1 = date1.getTime() - date2.getTime();
                long minutes = TimeUnit.MINUTES.convert(diff1, TimeUnit.MILLISECONDS);
                return diff1 > 0 && minutes >= diff;
            }
        } catch (Exception e) {
            AnalyticsManager.getInstance().logDebugEvent("DatetTimeUtils", "isLeftLaterThanRight", sentAt1 + "_" + sentAt2);
            AnalyticsManager.getInstance().recordException(e);
            return false;
        }
    }

    /**
     * Returns the scanner's first token, or "" when there is none. The stream is not closed here;
     * the caller owns it.
     */
    public static String readStreamToString(FileInputStream inputStream) {
        Scanner scanner = new Scanner(inputStream);
        String delim = "";
        scanner = scanner.useDelimiter(delim);
        return scanner.hasNext() ? scanner.next() : "";
    }
}
