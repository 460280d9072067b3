package com.tencent.mtd_sdk.rootcheck;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.tencent.mtd_sdk.H.ServiceLocator;
import com.tencent.mtd_sdk.crypto.ByteCodec;
import com.tencent.mtd_sdk.crypto.CryptoProvider;
import com.tencent.mtd_sdk.crypto.NetErrorListener;
import com.tencent.mtd_sdk.config.ConfigReader;
import com.tencent.mtd_sdk.system.FileStat;
import com.tencent.mtd_sdk.system.FileUtils;
import com.tencent.mtd_sdk.system.ProcessInfo;
import com.tencent.mtd_sdk.shark.Logger;
import com.tencent.mtd_sdk.core.ConfigStore;
import com.tencent.mtd_sdk.core.EnvironmentInfo;
import com.tencent.mtd_sdk.core.SharkConfigHolder;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Locale;
import java.util.zip.DeflaterOutputStream;

public class ErrorCodes {
    public static boolean enabled = false;

    public static boolean initialized;

    public static synchronized void initialize(ConfigReader configReader) {
        synchronized (ErrorCodes.class) {
            if (initialized) {
                return;
            }
            Context context = EnvironmentInfo.getContext();
            String instanceName = context.getPackageName() + "_TMF";
            String channel = ServiceLocator.InstanceHolder.getInstance().getConfig().mChannel;
            NetErrorListener netErrorListener = new NetErrorListener(instanceName, configReader, 1, "1.0.0", TextUtils.isEmpty(channel) ? "" : channel);
            CryptoProvider cryptoProvider = new CryptoProvider();
            ByteCodec byteCodec = new ByteCodec();
            SharkConfigHolder.SharkConfig sharkConfig = SharkConfigHolder.newConfig(context);
            sharkConfig.enableLog = ServiceLocator.InstanceHolder.getInstance().getConfig().mEnableLog;
            sharkConfig.mode = 0;
            sharkConfig.instanceName = instanceName;
            sharkConfig.product = "TMF";
            sharkConfig.errorListener = netErrorListener;
            sharkConfig.cryptoProvider = cryptoProvider;
            sharkConfig.enabled = true;
            sharkConfig.codec = byteCodec;
            sharkConfig.build().start(true);
            initialized = true;
        }
    }

    public static final int getCodeCategory(int i) {
        return ((i % 1000000) - ((i % 10000) - (i % 100))) - (i % 100);
    }

    // Appends a default sub-code to error codes whose last two digits are zero.
    public static int normalizeErrorCode(int i) {
        if (i == 0) {
            return i;
        }
        int subCode = i % 100;
        int normalized;
        if (subCode != 0) {
            normalized = i;
        } else {
            switch (getCodeCategory(i)) {
                case -550000:
                case -540000:
                case -530000:
                case -120000:
                case -50000:
                    normalized = i - 4;
                    break;
                case -500000:
                case -490000:
                case -480000:
                case -470000:
                case -460000:
                case -450000:
                case -440000:
                case -420000:
                case -410000:
                case -400000:
                case -390000:
                case -380000:
                case -370000:
                case -340000:
                case -330000:
                case -320000:
                case -310000:
                case -210000:
                case -190000:
                case -180000:
                case -150000:
                case -140000:
                case -100000:
                case -90000:
                case -80000:
                case -70000:
                case -40000:
                case -10000:
                    normalized = i - 3;
                    break;
                case -430000:
                case -360000:
                case -350000:
                    normalized = i - 26;
                    break;
                case -300000:
                    normalized = i - 16;
                    break;
                case -220000:
                    normalized = i - 2;
                    break;
                case -170000:
                    normalized = i - 15;
                    break;
                case -160000:
                    normalized = i - 6;
                    break;
                case -130000:
                    normalized = i - 24;
                    break;
                case -60000:
                    normalized = i - 25;
                    break;
                default:
                    normalized = i;
                    break;
            }
            if (normalized == i) {
                int hundreds = i % 10000 - subCode;
                if (hundreds != -2600) {
                    if (hundreds == -1500) {
                        normalized = i - 23;
                    } else if (hundreds == -1400) {
                        normalized = i - 9;
                    } else if (hundreds == -1200) {
                        normalized = i - 14;
                    } else if (hundreds == -900 || hundreds == -700 || hundreds == -600) {
                        normalized = i - 5;
                    }
                } else {
                    normalized = i - 5;
                }
                if (normalized == i) {
                    normalized = i - 1;
                }
            }
        }
        Logger.debug("ESharkCode", "appendNormalCode: " + i + " -> " + normalized);
        return normalized;
    }

    public static final int errorMessageToCode(String str, int i) {
        if (str == null) {
            return i;
        }
        if (str.contains("socket failed: EACCES (Permission denied)")) {
            return -350000;
        }
        if (str.contains("Permission denied")) {
            return -360000;
        }
        if (str.contains("isConnected failed: EHOSTUNREACH (No route to host)")) {
            return -370000;
        }
        if (str.contains("No route to host")) {
            return -380000;
        }
        if (str.contains("socket failed: ECONNRESET (Connection reset by peer)")) {
            return -390000;
        }
        if (str.contains("setsockopt failed: ENOPROTOOPT (Protocol not available)")) {
            return -400000;
        }
        if (str.contains("Protocol not available")) {
            return -410000;
        }
        if (str.contains("Permission denied (missing INTERNET permission?)")) {
            return -430000;
        }
        if (str.contains("failed: ENETUNREACH (Network is unreachable)")) {
            return -450000;
        }
        if (str.contains("failed: ENOTSOCK (Socket operation on non-socket)")) {
            return -460000;
        }
        if (str.contains("isConnected failed: ECONNREFUSED (Connection refused)")) {
            return -470000;
        }
        if (str.contains("isConnected failed: ECONNRESET (Connection reset by peer)")) {
            return -480000;
        }
        if (str.contains("connect failed: errno ")) {
            return -490000;
        }
        return i;
    }

    public static long buildIdent(int i, long j) {
        if (i < 0) {
            throw new IllegalArgumentException("getIdent: subIdent should be > 0");
        } else if (j < 0) {
            throw new IllegalArgumentException("getIdent: parentIdent  should be > 0");
        } else {
            return ((long) i) + j;
        }
    }

    public static PendingIntent setAlarm(Context context, String str, long j) {
        Logger.debug("AlarmUtil", "setAlarm, action: " + str + " in " + (j / 1000) + "s");
        PendingIntent pendingIntent = null;
        try {
            Intent intent = new Intent(str);
            intent.setPackage(context.getPackageName());
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            ((AlarmManager) context.getSystemService("alarm")).set(0, System.currentTimeMillis() + j, pendingIntent);
        } catch (Exception e) {
            Logger.error("AlarmUtil", "[shark_e]setAlarm, exception: ", e);
        }
        return pendingIntent;
    }

    public static synchronized ConfigStore getSdkConfig() {
        ConfigStore configStore;
        synchronized (ErrorCodes.class) {
            configStore = SharkConfigHolder.getConfigStore(EnvironmentInfo.getContext().getPackageName() + "_TMF", "TMF");
        }
        return configStore;
    }

    public static Class<?> loadClass2(Context context, String str, Object obj) {
        Class cls;
        try {
            cls = Class.forName(str);
        } catch (Throwable unused) {
            cls = null;
        }
        if (cls == null && obj != null) {
            try {
                cls = obj.getClass().getClassLoader().loadClass(str);
            } catch (Throwable unused2) {
                return null;
            }
        }
        return cls;
    }

    public static Object getFieldValue(Class<?> cls, String str, Object obj) {
        Field field = null;
        if (cls != null) {
            try {
                field = cls.getDeclaredField(str);
                if (field != null) {
                    field.setAccessible(true);
                }
            } catch (Throwable unused) {
                field = null;
            }
        }
        if (field == null) {
            return null;
        }
        try {
            return field.get(obj);
        } catch (Throwable unused2) {
            return null;
        }
    }

    public static String getProcessName(int pid) {
        try {
            Locale english = Locale.ENGLISH;
            byte[] readFileBytes = FileUtils.readFileBytes(String.format(english, "/proc/%d/cmdline", Integer.valueOf(pid)), 100);
            String str = "";
            if (readFileBytes != null) {
                str = new String(readFileBytes, 0, indexOfByte(readFileBytes, 0, '\u0000'));
            }
            if (TextUtils.isEmpty(str) && (readFileBytes = FileUtils.readFileBytes(String.format(english, "/proc/%d/status", Integer.valueOf(pid)), 150)) != null) {
                int lineEnd = indexOfByte(readFileBytes, 7, '\n');
                if (lineEnd == 0) {
                    return "";
                }
                str = new String(readFileBytes, 6, lineEnd - 6);
            }
            return str;
        } catch (Throwable th) {
            return "";
        }
    }

    public static String getSignatureMd5(Context context) {
        X509Certificate certificate;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 4160);
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Signature signature = packageInfo.signatures[0];
            ByteArrayInputStream stream = new ByteArrayInputStream(signature.toByteArray());
            try {
                certificate = (X509Certificate) certificateFactory.generateCertificate(stream);
            } catch (Throwable th) {
                th.printStackTrace();
                certificate = null;
            } finally {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (certificate != null) {
                return md5Hex(certificate.getEncoded());
            }
        } catch (Exception unused) {
        }
        return null;
    }

    public static String md5Hex(byte[] data) {
        String str;
        if (data == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            int length = digest.length;
            String str2 = "";
            for (int i = 0; i < length; i++) {
                String hexString = Integer.toHexString(digest[i] & 0xff);
                if (hexString.length() == 1) {
                    str = "0" + hexString;
                } else {
                    str = hexString;
                }
                str2 = str2 + str;
            }
            return str2.toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void cancelAlarm(Context context, String str) {
        Logger.debug("AlarmUtil", "cancelAlarm, action: " + str);
        try {
            Intent intent = new Intent(str);
            intent.setPackage(context.getPackageName());
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, 0);
            ((AlarmManager) context.getSystemService("alarm")).cancel(broadcast);
        } catch (Exception e) {
            Logger.error("AlarmUtil", "[shark_e]cancelAlarm, exception: " + e);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable unused) {
            }
        }
    }

    public static boolean isTimeout(long currentTimeMillis, long nowMillis, int timeoutMinutes) {
        return (currentTimeMillis - nowMillis) > ((long) timeoutMinutes) * 60L * 1000L;
    }

    public static boolean hasAttrFlag(File file) {
        int mode;
        try {
            mode = FileStat.getMode(file.getAbsolutePath());
        } catch (Exception unused) {
            mode = 0;
        }
        return (mode & 0x800) > 0;
    }

    public static boolean writeFile(File file, byte[] data, boolean append) {
        if (data == null) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            if (!file.exists()) {
                file.getAbsoluteFile().getParentFile().mkdirs();
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file, append);
            fileOutputStream.write(data);
        } catch (Throwable th) {
            try {
                String message = "write2File(): " + th;
                th.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        }
        try {
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean isBootScriptValid(String str) {
        if (!new File(str).exists()) {
            return true;
        }
        try {
            boolean isElfFile = FileUtils.isElfFile(str);
            if (!isElfFile) {
                String str2 = "BootScriptChecker found no-elf file : " + str;
            }
            return isElfFile;
        } catch (IOException unused) {
            return true;
        }
    }

    public static byte[] readFile(File file) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        byte[] byteArray;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (Throwable th) {
            try {
                String message = "readFile(): " + th;
                th.printStackTrace();
            } finally {
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            bufferedInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArray;
    }

    // Reads the PPid and Uid values from /proc/<pid>/status by their line offsets.
    public static ProcessInfo getProcessInfo(int pid) {
        String processName = null;
        int ppid = -1;
        int uid = -1;
        try {
            processName = getProcessName(pid);
            byte[] readFileBytes = FileUtils.readFileBytes(String.format(Locale.ENGLISH, "/proc/%d/status", Integer.valueOf(pid)), 150);
            if (readFileBytes != null) {
                int nameEnd = indexOfByte(readFileBytes, 7, '\n');
                if (nameEnd != 0) {
                    int ppidLineStart = indexOfByte(readFileBytes, indexOfByte(readFileBytes, indexOfByte(readFileBytes, nameEnd + 1, '\n') + 1, '\n') + 1, '\n');
                    if (ppidLineStart != 0) {
                        int ppidStart = ppidLineStart + 7;
                        int ppidEnd = indexOfByte(readFileBytes, ppidLineStart + 1, '\n');
                        if (ppidEnd != 0) {
                            ppid = Integer.parseInt(new String(readFileBytes, ppidStart, ppidEnd - ppidStart));
                            int nextIndex = ppidEnd + 1;
                            try {
                                int uidLineStart = indexOfByte(readFileBytes, nextIndex, '\n');
                                if (uidLineStart != 0) {
                                    int uidStart = uidLineStart + 6;
                                    int uidEnd = indexOfByte(readFileBytes, uidStart + 1, '\t');
                                    uid = Integer.parseInt(new String(readFileBytes, uidStart, uidEnd - uidStart));
                                }
                            } catch (Exception unused) {
                            }
                        }
                    }
                }
            }
        } catch (Exception unused) {
            ppid = -1;
            uid = -1;
        }
        String seContext = null;
        try {
            seContext = new String(FileUtils.readAllBytes(String.format(Locale.ENGLISH, "/proc/%d/attr/current", Integer.valueOf(pid)))).trim();
        } catch (Exception unused2) {
        }
        if (processName != null && ppid != -1 && uid != -1) {
            return new ProcessInfo(pid, ppid, processName, uid, seContext);
        }
        return null;
    }

    public static boolean isOfficialBootScript(String str) {
        File file = new File(str);
        if (!file.exists() || file.length() > ((long) 51200)) {
            return true;
        }
        String str2 = null;
        try {
            str2 = new String(FileUtils.readAllBytes(file.getAbsolutePath()));
        } catch (Exception unused) {
        }
        if (str2 == null) {
            return true;
        }
        boolean contains = str2.contains("applypatch ");
        String str3 = "BootScriptChecker script (" + str + ") content : \n" + str2;
        if (!contains) {
            String str4 = "BootScriptChecker found unofficial file : " + str;
        }
        return contains;
    }

    public static byte[] compress2(byte[] data) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream);
        try {
            deflaterOutputStream.write(data);
            deflaterOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            Logger.warn("CompressUtil", "[shark_w]compress(), exception: " + e);
            return null;
        } finally {
            try {
                byteArrayOutputStream.close();
                deflaterOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isRetryableCode(int i) {
        int category = getCodeCategory(i);
        return (-220000 == category || -160000 == category || -350000 == category || -360000 == category || -430000 == category) ? false : true;
    }

    // Returns the index of the first byte equal to c at or after start, the array length if none
    // is found, or 0 when start lies past the end.
    public static int indexOfByte(byte[] data, int start, char c) {
        int index = start - 1;
        int next;
        while (true) {
            next = index + 1;
            if (index >= data.length) {
                return 0;
            }
            if (next == data.length || data[next] == c) {
                break;
            }
            index = next;
        }
        return next;
    }
}
