package host;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ARouter.init() finds its generated route tables (com.alibaba.android.arouter.routes.ARouter$$Root$$*, ...)
 * by listing the classes of that package in the APK's dex files (ClassUtils#getFileNameByPackageName over
 * applicationInfo.sourceDir with dalvik.system.DexFile), which finds nothing on the JVM. This shadow lists
 * the same package from the JVM class path instead (directories such as target/classes, and jars).
 * Registered in src/test/resources/robolectric.properties.
 */
@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowARouterClassUtils {

    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName)
            throws IOException {
        String path = packageName.replace('.', '/');
        Set<String> classNames = new HashSet<>();
        // One URL comes back for each class-path root that holds the package, so directories and
        // jars are merged here.
        Enumeration<URL> roots = ShadowARouterClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                File[] files;
                try {
                    // Only the package's own directory is listed, so classes of subpackages are
                    // left out, as in the jar branch.
                    files = new File(root.toURI()).listFiles();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                // listFiles gives null for a path that is not a readable directory.
                if (files == null) continue;
                for (File f : files) {
                    String n = f.getName();
                    // 6 is the length of ".class": "ARouter$$Root$$app.class" gives packageName +
                    // ".ARouter$$Root$$app".
                    if (n.endsWith(".class")) classNames.add(packageName + "." + n.substring(0, n.length() - 6));
                }
            } else if ("jar".equals(root.getProtocol())) {
                JarURLConnection conn = (JarURLConnection) root.openConnection();
                // Without caching, the JarFile is this connection's own, so closing it below
                // cannot close a shared one.
                conn.setUseCaches(false);
                try (JarFile jar = conn.getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        // No further '/' after the package path means the entry sits directly in
                        // the package.
                        if (n.startsWith(path + "/") && n.endsWith(".class") && n.indexOf('/', path.length() + 1) < 0) {
                            classNames.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        return classNames;
    }
}
