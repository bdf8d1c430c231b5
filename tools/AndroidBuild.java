// The Android part of the Maven build, run by exec-maven-plugin at generate-sources:
//   java tools/AndroidBuild.java <target dir> <skip resources: true|false> <android-all jar>
// 1. unzips each AAR's classes.jar and libs/*.jar into target/classes (test AARs into target/test-classes);
// 2. copies each AAR's res/ into target/library-res/<n>, fixing what Debian's aapt v1 refuses;
// 3. packages src/main/res and the libraries' resources with aapt into target/resources.ap_ for Robolectric;
// 4. fails when an id in the committed R.java differs from aapt's table (R.txt) for a shipped resource;
// 5. writes each library's R class with the app table's values into target/generated-sources/library-r.

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * All state shared between steps is the static target directory, which main sets first;
 * copyLibraryResources and writeLibraryR resolve their output paths against it, so they must not
 * run before main has assigned it.
 */
public class AndroidBuild {
    /**
     * Passed to aapt as an include package so that references to android: resources resolve; the
     * compat apk from writeCompatApk is included ahead of it.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path target;

    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]);
        boolean skipResources = Boolean.parseBoolean(args[1]);
        List<Path> aars = readList(target.resolve("aars.txt"));
        List<Path> testAars = readList(target.resolve("test-aars.txt"));
        // An AAR named in both lists is removed from the test list, so its classes are unpacked
        // only into target/classes.
        testAars.removeAll(aars);
        Path stamp = target.resolve("aars.stamp");
        // The stamp holds both lists as text, so unpacking is skipped when neither list changed
        // and reruns in full after any change, including a reorder.
        String key = aars + "|" + testAars;
        if (!Files.exists(stamp) || !Files.readString(stamp).equals(key)) {
            for (Path aar : aars) unpackClasses(aar, target.resolve("classes"));
            for (Path aar : testAars) unpackClasses(aar, target.resolve("test-classes"));
            Files.writeString(stamp, key);
        }
        // With resources skipped, only class unpacking happens: no resources.ap_, R check, library
        // R classes or Robolectric config are written.
        if (skipResources) return;
        Path out = target.resolve("aapt");
        Files.createDirectories(out);
        List<Path> libraryRes = copyLibraryResources(aars);
        Path compat = writeCompatApk(Paths.get(args[2]), out);
        // aapt's -m writes R.java into package directories under -J, and --output-text-symbols
        // writes the R.txt that readSymbols parses below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", compat.toString(), "-I", FRAMEWORK,
                "-J", out.toString(), "--output-text-symbols", out.toString(),
                "-F", target.resolve("resources.ap_").toString(), "-S", "src/main/res"));
        // aapt takes the first match across -S directories from left to right, so src/main/res,
        // added first, wins over a library resource of the same name.
        for (Path res : libraryRes) { cmd.add("-S"); cmd.add(res.toString()); }
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        run(cmd.toArray(new String[0]));
        // Both the check and the library R classes read this one table, so they always agree with
        // the ids packaged in resources.ap_.
        Map<String, String> table = readSymbols(out.resolve("R.txt"));
        checkCommittedR(table);
        writeLibraryR(aars, table);
        // Placed under test-classes so it is on the test classpath, where Robolectric looks for
        // this properties file to find the manifest, resource apk and package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_").toAbsolutePath()
                + "\nandroid_custom_package=com.tormevan.wallenje\n");
    }

    /**
     * Returns a mutable list, since main calls removeAll on it; a missing file gives an empty
     * list, and empty pieces between path separators are dropped.
     */
    static List<Path> readList(Path file) throws IOException {
        if (!Files.exists(file)) return new ArrayList<>();
        return Arrays.stream(Files.readString(file).trim().split(File.pathSeparator))
                .filter(s -> !s.isEmpty()).map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Copies only .class entries, overwriting existing files, so when two jars hold the same class
     * name the one unpacked last is kept.
     */
    static void unpackClasses(Path aar, Path into) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            if (c.isDirectory() || !c.getName().endsWith(".class")) continue;
                            Path p = into.resolve(c.getName());
                            Files.createDirectories(p.getParent());
                            // Files.copy reads the ZipInputStream only up to the end of the
                            // current entry, so the loop can continue with the next one.
                            Files.copy(jar, p, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    /**
     * Debian's framework-res.apk is API 29: the framework attributes and colours newer than that which the
     * libraries use are declared with their real ids (read from the android-all jar) in a small apk.
     */
    static Path writeCompatApk(Path androidAll, Path out) throws Exception {
        StringBuilder values = new StringBuilder("<resources>\n");
        // A null parent loader makes android.R come from the given jar only, never from the
        // running JVM's classpath.
        try (java.net.URLClassLoader loader = new java.net.URLClassLoader(new java.net.URL[]{androidAll.toUri().toURL()}, null)) {
            for (String name : List.of("lStar", "dataExtractionRules", "enableOnBackInvokedCallback", "windowOptOutEdgeToEdgeEnforcement")) {
                int id = loader.loadClass("android.R$attr").getField(name).getInt(null);
                values.append(String.format("<attr name=\"%s\" format=\"reference|float|boolean\"/><public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>%n", name, name, id));
            }
            // Every system_ colour is declared; the grey value is a placeholder, as only the
            // public id matters to references from library resources.
            for (java.lang.reflect.Field f : loader.loadClass("android.R$color").getFields()) {
                if (!f.getName().startsWith("system_")) continue;
                values.append(String.format("<color name=\"%s\">#ff808080</color><public type=\"color\" name=\"%s\" id=\"0x%08x\"/>%n", f.getName(), f.getName(), f.getInt(null)));
            }
        }
        Path res = out.resolve("compat/res/values");
        Files.createDirectories(res);
        Files.writeString(res.resolve("values.xml"), values.append("</resources>\n"));
        // The package is "android" so the public ids declared above stand for android: resources
        // when the app is packaged against this apk.
        Files.writeString(out.resolve("compat/AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = out.resolve("compat.apk");
        run("aapt", "package", "-f", "-x", "-M", out.resolve("compat/AndroidManifest.xml").toString(),
                "-S", out.resolve("compat/res").toString(), "-F", apk.toString());
        return apk;
    }

    /**
     * Matches a macro whose body holds no tag; the name is group 1 and the text group 2.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

    static List<Path> copyLibraryResources(List<Path> aars) throws IOException {
        Map<String, String> macros = new HashMap<>();
        Map<Path, Map<String, byte[]>> resources = new LinkedHashMap<>();
        for (Path aar : aars) {
            Map<String, byte[]> files = new TreeMap<>();
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory() || !e.getName().startsWith("res/")) continue;
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    files.put(e.getName().substring(4), data);
                    if (e.getName().endsWith(".xml")) {
                        Matcher m = MACRO.matcher(new String(data, StandardCharsets.UTF_8));
                        while (m.find()) macros.put(m.group(1), m.group(2).trim());
                    }
                }
            }
            // AARs without res/ entries get no directory, so the numbered directories count only
            // AARs with resources, in the order of the aars list.
            if (!files.isEmpty()) resources.put(aar, files);
        }
        List<Path> dirs = new ArrayList<>();
        int n = 0;
        for (Map<String, byte[]> files : resources.values()) {
            Path dir = target.resolve("library-res/" + n++);
            // Clears what an earlier run left in this numbered directory before its files are
            // written again.
            deleteTree(dir);
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                Path p = dir.resolve(f.getKey());
                Files.createDirectories(p.getParent());
                byte[] data = f.getValue();
                if (f.getKey().endsWith(".xml")) {
                    // Keys have "res/" stripped, so "values-v21/x.xml" and "values/x.xml" both
                    // count as values files.
                    data = fix(new String(data, StandardCharsets.UTF_8), f.getKey().startsWith("values"), macros)
                            .getBytes(StandardCharsets.UTF_8);
                }
                Files.write(p, data);
            }
            dirs.add(dir);
        }
        return dirs;
    }

    static String fix(String xml, boolean values, Map<String, String> macros) {
        xml = MACRO.matcher(xml).replaceAll("");
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        m.appendTail(sb);
        xml = sb.toString();
        if (values) {
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // For example, <attr format="color" name="android:textColor" becomes <attr
            // name="android:textColor", leaving attributes not in the android: namespace
            // untouched.
            xml = xml.replaceAll("<attr (format=\"[^\"]*\" )?(name=\"android:[^\"]+\")( format=\"[^\"]*\")?", "<attr $2");
            // For example, <dimen name="x">50%</dimen> becomes <item name="x"
            // type="dimen">50%</item>.
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
        } else {
            // Outside values files each @id/ reference becomes @+id/, so an id is created wherever
            // it is first used.
            xml = xml.replace("=\"@id/", "=\"@+id/");
        }
        return xml;
    }

    /** "type/name" -> value, for every int and int[] symbol of an R.txt. */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        // A line such as "int id foo 0x7f0a0001" gives "id/foo" → "0x7f0a0001"; the split limit
        // keeps an int[] line's braced list whole as its value, and lines with fewer than four
        // parts are skipped.
        Map<String, String> symbols = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) symbols.put(p[1] + "/" + p[2], p[3]);
        }
        return symbols;
    }

    static void checkCommittedR(Map<String, String> table) throws IOException {
        String r = Files.readString(Paths.get("src/main/java/com/tormevan/wallenje/R.java"));
        // Each match spans from "class X {" to X's private constructor, so a nested class of
        // R.java without one is not checked.
        Matcher type = Pattern.compile("class (\\w+) \\{(.*?)private \\1\\(\\)", Pattern.DOTALL).matcher(r);
        List<String> wrong = new ArrayList<>();
        while (type.find()) {
            // Only lowercase hex int fields are compared; symbols absent from the table are
            // ignored, and every mismatch is gathered before the single throw.
            Matcher field = Pattern.compile("int (\\w+) = (0x[0-9a-f]+);").matcher(type.group(2));
            while (field.find()) {
                String shipped = table.get(type.group(1) + "/" + field.group(1));
                if (shipped != null && !shipped.equals(field.group(2))) {
                    wrong.add("R." + type.group(1) + "." + field.group(1) + " is " + field.group(2) + " in R.java, " + shipped + " in the resources");
                }
            }
        }
        if (!wrong.isEmpty()) {
            throw new IllegalStateException("Resource ids differ from the committed R.java (pin them in res/values/public.xml):\n"
                    + String.join("\n", wrong));
        }
    }

    static void writeLibraryR(List<Path> aars, Map<String, String> table) throws IOException {
        Path root = target.resolve("generated-sources/library-r");
        deleteTree(root);
        // Seeded with the app package so no generated R replaces the committed one; a package
        // shared by several AARs is written once, from the first.
        Set<String> done = new HashSet<>(Set.of("com.tormevan.wallenje"));
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                ZipEntry rTxt = zip.getEntry("R.txt");
                ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                if (rTxt == null || manifest == null) continue;
                Matcher pkg = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(new String(zip.getInputStream(manifest).readAllBytes(), StandardCharsets.UTF_8));
                // The first package attribute found in the manifest text names the generated
                // class.
                if (!pkg.find() || !done.add(pkg.group(1))) continue;
                Map<String, List<String>> classes = new TreeMap<>();
                for (String line : new String(zip.getInputStream(rTxt).readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    String[] p = line.trim().split(" ", 4);
                    if (p.length < 3) continue;
                    // Only the library's symbols found in the app table are emitted, each with the
                    // app's value, as int or int[] from the first column.
                    String value = table.get(p[1] + "/" + p[2]);
                    if (value == null) continue;
                    classes.computeIfAbsent(p[1], k -> new ArrayList<>())
                            .add("    public static final " + p[0] + " " + p[2] + " = " + value + ";\n");
                }
                StringBuilder src = new StringBuilder("package " + pkg.group(1) + ";\n\npublic final class R {\n");
                for (Map.Entry<String, List<String>> c : classes.entrySet()) {
                    src.append("  public static final class ").append(c.getKey()).append(" {\n");
                    c.getValue().forEach(src::append);
                    src.append("  }\n");
                }
                Path file = root.resolve(pkg.group(1).replace('.', '/') + "/R.java");
                Files.createDirectories(file.getParent());
                Files.writeString(file, src.append("}\n"));
            }
        }
    }

    static void run(String... cmd) throws IOException, InterruptedException {
        // Output is merged and read to the end before waitFor, so the process cannot stall on a
        // full pipe, and its whole output goes into the failure message.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", cmd).substring(0, 60) + "… failed:\n" + output);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> walk = Files.walk(dir)) {
            // Reverse order visits children before their parents, so each directory is already
            // empty when it is deleted.
            for (Path p : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
