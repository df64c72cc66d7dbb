/*
 * Runs as a single-file Java program whose main threads shared state through each step: the sorted
 * AAR list feeds target/aar, target/classes, a list of resource dirs, a set of library package
 * names and a set of ids. mendLibraryRes fills the id set, which main writes out as
 * target/aar-ids/values/ids.xml. publicXml builds the app's pinning file from R.java and the
 * copied res tree. Both files must exist before aapt is started, since aapt reads them through its
 * -S arguments.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step (generate-sources): unpacks the AARs that Maven copied to target/aar-files, puts their classes into
 * target/classes, mends the three resource idioms Debian's aapt 1 rejects, pins the app's resources to R.java's ids
 * (values/public.xml in a copy of src/main/res) and runs aapt into target/resources.ap_ and the libraries' R classes.
 * Usage: java build/Resources.java path/to/framework-res.apk
 */
public class Resources {
    /**
     * Relative path, so it resolves against the working directory and the program must be started
     * from the project root.
     */
    static final Path TARGET = Paths.get("target");
    /**
     * Group 1 is the id name; both the self-closed and the empty-body form match, e.g. <id
     * name="a"></id> becomes <item type="id" name="a"/>.
     */
    static final Pattern ID_VALUE = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Group 1 keeps the tag up to the first format attribute after an android: name, e.g. <attr
     * name="android:textSize" format="dimension"/> becomes <attr name="android:textSize"/>.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\s+name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"");
    /**
     * The same rewrite for tags whose format attribute comes before the android: name.
     */
    static final Pattern ANDROID_ATTR_FORMAT_FIRST = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
    /**
     * Group 1 is the created id's name; dots are accepted, and publicXml later maps them to
     * underscores.
     */
    static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    /**
     * Only lowercase 8-digit hex values written as name=value with no spaces match; R.java lines
     * in any other layout are ignored.
     */
    static final Pattern R_FIELD = Pattern.compile("public static int (\\w+)=(0x[0-9a-f]{8});");
    static final Pattern R_CLASS = Pattern.compile("public static final class (\\w+) \\{");
    static final Pattern VALUE = Pattern.compile("<(string|color|dimen|style|bool|integer|string-array|integer-array|array|item)\\s[^>]*?name=\"([^\"]+)\"[^>]*>");
    static final Pattern ITEM_TYPE = Pattern.compile("type=\"(\\w+)\"");

    /**
     * A missing argument ends the run with ArrayIndexOutOfBoundsException before anything is
     * touched.
     */
    public static void main(String[] args) throws Exception {
        String framework = args[0];
        Path classes = Files.createDirectories(TARGET.resolve("classes"));
        Path aarRoot = TARGET.resolve("aar");
        // Clearing target/aar drops the trees of AARs no longer present; target/classes is not
        // cleared, so its class files are only added or overwritten.
        delete(aarRoot);
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Set<String> libraryIds = new TreeSet<>();
        try (Stream<Path> aars = Files.list(TARGET.resolve("aar-files"))) {
            // Sorting fixes the order of the -S arguments, and when two jars hold the same class,
            // the later AAR's copy wins through REPLACE_EXISTING.
            for (Path aar : (Iterable<Path>) aars.sorted()::iterator) {
                // For example "lib-1.0.aar" unpacks into target/aar/lib-1.0.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = aarRoot.resolve(name);
                // Closing the ZipInputStream in unzip also closes this stream.
                unzip(Files.newInputStream(aar), dir);
                Path jar = dir.resolve("classes.jar");
                if (Files.exists(jar)) {
                    unzip(Files.newInputStream(jar), classes);
                }
                Path res = dir.resolve("res");
                Path rTxt = dir.resolve("R.txt");
                // AARs without a res dir or with an empty R.txt add only classes, not resources,
                // package names or ids.
                if (Files.isDirectory(res) && Files.exists(rTxt) && Files.size(rTxt) > 0) {
                    mendLibraryRes(res, libraryIds);
                    resDirs.add(res.toString());
                    // Read only for resource-bearing AARs; a missing manifest throws
                    // NoSuchFileException and stops the build.
                    String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
                    // Only the first package attribute is taken; without one the library gets no R
                    // class from --extra-packages.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    if (m.find()) {
                        packages.add(m.group(1));
                    }
                }
            }
        }
        // aapt takes a res root that holds type dirs, so the parent of values is what goes to -S
        // below.
        Path ids = TARGET.resolve("aar-ids/values");
        Files.createDirectories(ids);
        StringBuilder idXml = new StringBuilder("<resources>\n");
        // The TreeSet gives sorted output with each id once, even when several libraries create
        // it.
        for (String id : libraryIds) {
            idXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        }
        Files.writeString(ids.resolve("ids.xml"), idXml.append("</resources>\n"));

        Path appRes = TARGET.resolve("res-app");
        delete(appRes);
        copyTree(Paths.get("src/main/res"), appRes);
        // Files.writeString truncates, so any values/public.xml copied from src/main/res is
        // replaced, while src/main/res itself is never changed.
        Files.writeString(Files.createDirectories(appRes.resolve("values")).resolve("public.xml"), publicXml(appRes));

        Path gen = TARGET.resolve("generated-sources/aapt");
        delete(gen);
        Files.createDirectories(gen);
        // The app's res is the first -S; in aapt 1 the leftmost match takes precedence, and
        // --auto-add-overlay lets later dirs add resources the first lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", "src/main/AndroidManifest.xml", "-I", framework, "-S", appRes.toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // --extra-packages takes the package names joined with ':', and aapt writes an R class for
        // each under -J.
        cmd.addAll(List.of("-S", ids.getParent().toString(), "-A", "src/main/assets", "-J", gen.toString(),
                "--extra-packages", String.join(":", packages), "-F", TARGET.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's messages straight to this process's console.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // The kept src/main/java/.../R.java is the app's R; aapt's own copy of it is dropped.
        Files.delete(gen.resolve("com/cynevel/zhimihealth/R.java"));
    }

    /** Rewrites the idioms aapt 1 rejects and collects every id the library layouts create. */
    static void mendLibraryRes(Path res, Set<String> libraryIds) throws IOException {
        // Files.walk descends into every qualifier dir, and the files are rewritten in place
        // inside the unpacked copy under target/aar.
        try (Stream<Path> files = Files.walk(res)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".xml"))::iterator) {
                String text = Files.readString(file, StandardCharsets.UTF_8);
                String mended = ID_VALUE.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                mended = ANDROID_ATTR_FORMAT.matcher(mended).replaceAll("$1");
                mended = ANDROID_ATTR_FORMAT_FIRST.matcher(mended).replaceAll("<attr $1");
                // Unchanged files are not rewritten.
                if (!mended.equals(text)) {
                    Files.writeString(file, mended, StandardCharsets.UTF_8);
                }
                // Ids come from the unmended text of non-values dirs; the rewrites do not touch
                // @+id references, so the result is the same.
                if (!file.getParent().getFileName().toString().startsWith("values")) {
                    Matcher m = NEW_ID.matcher(text);
                    while (m.find()) {
                        libraryIds.add(m.group(1));
                    }
                }
            }
        }
    }

    /** Pins every app resource that R.java lists to R.java's id. */
    static String publicXml(Path appRes) throws IOException {
        // Keys are "type/field" from R.java's nested class names, e.g. "string/app_name", mapped
        // to the hex id.
        Map<String, String> rIds = new LinkedHashMap<>();
        // Until the first nested class line, fields are keyed under "null/".
        String type = null;
        for (String line : Files.readAllLines(Paths.get("src/main/java/com/cynevel/zhimihealth/R.java"))) {
            Matcher c = R_CLASS.matcher(line);
            if (c.find()) {
                type = c.group(1);
            }
            Matcher f = R_FIELD.matcher(line);
            if (f.find()) {
                rIds.put(type + "/" + f.group(1), f.group(2));
            }
        }
        // Keys are "kind/name" in first-seen order; the value is the resource name as written,
        // dots included.
        Map<String, String> present = new LinkedHashMap<>();
        Set<String> layoutIds = new TreeSet<>();
        try (Stream<Path> files = Files.walk(appRes)) {
            // Sorted paths put values dirs after anim, drawable, layout, menu and mipmap, so an id
            // item in values removes ids those dirs already added to layoutIds.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                // The qualifier is cut off, e.g. "drawable-xhdpi" gives "drawable" and "values-zh"
                // gives "values".
                String dir = file.getParent().getFileName().toString().split("-")[0];
                // Both the extension and a nine-patch ".9" go, e.g. "btn.9.png" gives "btn".
                String name = file.getFileName().toString().replaceAll("(\\.9)?\\.\\w+$", "");
                if (dir.equals("values")) {
                    Matcher m = VALUE.matcher(Files.readString(file));
                    while (m.find()) {
                        String kind = m.group(1);
                        // An item takes its kind from its own type attribute; a style's <item
                        // name="android:textColor"> has none and is skipped.
                        if (kind.equals("item")) {
                            Matcher t = ITEM_TYPE.matcher(m.group());
                            kind = t.find() ? t.group(1) : null;
                        } else if (kind.endsWith("array")) {
                            kind = "array";
                        }
                        if (kind != null) {
                            present.put(kind + "/" + m.group(2), m.group(2));
                            if (kind.equals("id")) {
                                layoutIds.remove(m.group(2));
                            }
                        }
                    }
                    continue;
                }
                // Any file outside values is one resource named after the file, e.g.
                // layout/main.xml gives "layout/main".
                present.put(dir + "/" + name, name);
                if (file.toString().endsWith(".xml")) {
                    Matcher m = NEW_ID.matcher(Files.readString(file));
                    while (m.find()) {
                        present.put("id/" + m.group(1), m.group(1));
                        layoutIds.add(m.group(1));
                    }
                }
            }
        }
        StringBuilder xml = new StringBuilder("<resources>\n");
        for (Map.Entry<String, String> resource : present.entrySet()) {
            String kind = resource.getKey().split("/")[0];
            // R field names use '_' where resource names use '.', e.g. style "Theme.App" looks up
            // "style/Theme_App".
            String id = rIds.get(kind + "/" + resource.getValue().replace('.', '_'));
            if (kind.equals("id") && layoutIds.contains(resource.getValue())) {
                // an id made only by @+id in a layout needs a definition of its own to be pinned
                xml.append("  <item type=\"id\" name=\"").append(resource.getValue()).append("\"/>\n");
            }
            // Resources absent from R.java get no public entry, so aapt picks their ids itself.
            if (id != null) {
                xml.append("  <public type=\"").append(kind).append("\" name=\"").append(resource.getValue())
                        .append("\" id=\"").append(id).append("\"/>\n");
            }
        }
        return xml.append("</resources>\n").toString();
    }

    /**
     * Directory entries are skipped because each file's parent dirs are created on demand; entries
     * whose normalized path leaves dir, such as "../x", are skipped too.
     */
    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path out = dir.resolve(entry.getName()).normalize();
                if (entry.isDirectory() || !out.startsWith(dir)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // Files.copy reads only up to the end of the current zip entry.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Files.walk yields a directory before its contents, so each directory exists before its files
     * are copied into it.
     */
    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Going through toString lets the relative path resolve under to even when to is
                // on a different file system.
                Path out = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(out);
                } else {
                    Files.copy(file, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void delete(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                // Reverse order puts children before their parents, so each directory is already
                // empty when deleted; a missing dir is a no-op.
                for (Path file : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) {
                    Files.delete(file);
                }
            }
        }
    }
}
