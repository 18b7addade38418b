// Build step of the libs module (run by exec-maven-plugin as a single-file Java program).
// Maven puts no Android library (AAR) on a class path. For each AAR under target/aars this program
// rewrites the old support-library names to AndroidX with Jetifier (for the libraries that predate AndroidX),
// unzips its classes.jar (and libs/*.jar) into target/classes, and its res/ into target/aar-res/<name>/res;
// target/aar-res/packages.txt lists each library's package, for aapt's --extra-packages.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class Unpack {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path aars = target.resolve("aars"), jetified = target.resolve("aars-jetified"), res = target.resolve("aar-res");
        Path classes = target.resolve("classes");
        Files.createDirectories(jetified);
        Files.createDirectories(res);
        Set<FileMapping> mappings = new LinkedHashSet<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) {
            for (Path aar : ds) {
                Path to = jetified.resolve(aar.getFileName());
                if (usesSupportLibrary(aar)) mappings.add(new FileMapping(aar.toFile(), to.toFile()));
                else Files.copy(aar, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        processor.transform2(mappings, true, false);
        StringBuilder packages = new StringBuilder();
        List<Path> all = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(jetified, "*.aar")) {
            ds.forEach(all::add);
        }
        Collections.sort(all);
        for (Path aar : all) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory()) continue;
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzip(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/")) {
                        copy(zip.getInputStream(e), res.resolve(name).resolve(n));
                    } else if (n.equals("AndroidManifest.xml")) {
                        String manifest = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                        if (pm.find() && hasRes(zip)) {
                            if (packages.length() > 0) packages.append('\n');
                            packages.append(name).append(' ').append(pm.group(1));
                        }
                    }
                }
            }
        }
        Files.writeString(res.resolve("packages.txt"), packages.toString() + "\n");
    }

    /** A library that predates AndroidX: its classes name the support library and nothing of AndroidX. */
    static boolean usesSupportLibrary(Path aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            ZipEntry classes = zip.getEntry("classes.jar");
            if (classes == null) return false;
            ZipInputStream zin = new ZipInputStream(zip.getInputStream(classes));
            boolean support = false;
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String body = new String(zin.readAllBytes(), "ISO-8859-1");
                if (body.contains("androidx/")) return false;
                support |= body.contains("android/support/");
            }
            return support;
        }
    }

    static boolean hasRes(ZipFile zip) {
        return Collections.list(zip.entries()).stream().anyMatch(e -> e.getName().startsWith("res/") && !e.isDirectory());
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            copy(zin, dir.resolve(e.getName()));
        }
    }

    static void copy(InputStream in, Path out) throws IOException {
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
    }
}
