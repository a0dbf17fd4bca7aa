// Build step run by Maven (exec-maven-plugin, the JDK's source launcher) before the compilers:
// 1. copies src/main/java, less the paths that build/excluded.txt names, into target/src-main;
// 2. unpacks each AAR that maven-dependency-plugin copied: its classes into target/classes (test-only
//    AARs into target/test-aar-classes), its resources, rewritten for Debian's aapt v1, into target/aar-res;
// 3. copies src/main/assets into target/assets, adding the bundled fonts that the project doesn't hold;
// 4. runs aapt once: R.java for the app, each library and the extra R packages that the app imports,
//    and target/app.ap_ for Robolectric.
// Args: project dir, target dir, framework-res.apk.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Prep {
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        String framework = args[2];
        Set<String> rPackages = new TreeSet<>();
        copySources(rPackages);
        List<Path> resDirs = new ArrayList<>();
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-aar-classes"));
        Set<String> mainAars = new HashSet<>();
        for (Path aar : list(target.resolve("aars"))) {
            mainAars.add(aar.getFileName().toString());
            unpack(aar, classes, resDirs, rPackages);
        }
        for (Path aar : list(target.resolve("test-aars"))) {
            if (!mainAars.contains(aar.getFileName().toString())) unpack(aar, testClasses, null, null);
        }
        Path gen = Files.createDirectories(target.resolve("generated-sources/r"));
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework, "-J", gen.toString(), "-F", target.resolve("app.ap_").toString()));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            Path out = target.resolve("app-res/res");
            deleteTree(out.getParent());
            rewriteRes(appRes, out);
            cmd.add("-S");
            cmd.add(out.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(bundleFonts(assets).toString());
        }
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        rPackages.remove("com.torbedor.read");
        if (!rPackages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", rPackages));
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /** Copies the compile set and collects the R packages that its files import. */
    static void copySources(Set<String> rPackages) throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("src-main");
        List<String> excluded = new ArrayList<>();
        Path list = base.resolve("build/excluded.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                line = line.strip();
                if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
            }
        }
        Pattern rImport = Pattern.compile("^import ([\\w.]+)\\.R(;|$)|\\b((?:[a-z]\\w*\\.)+[a-z]\\w*)\\.R\\.[a-z]\\w*\\.", Pattern.MULTILINE);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String rel = src.relativize(f).toString().replace('\\', '/');
                boolean skip = false;
                for (String e : excluded) {
                    if (e.endsWith("/") ? rel.startsWith(e) : rel.equals(e)) {
                        skip = true;
                        break;
                    }
                }
                if (skip) continue;
                Path dest = out.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                Matcher m = rImport.matcher(Files.readString(f));
                while (m.find()) rPackages.add(m.group(1) != null ? m.group(1) : m.group(3));
            }
        }
    }

    static void unpack(Path aar, Path classes, List<Path> resDirs, Set<String> rPackages) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path res = target.resolve("aar-res/" + name + "/res");
        deleteTree(res.getParent());
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    extractJar(zip.getInputStream(e), classes);
                } else if (resDirs != null && n.startsWith("res/")) {
                    Path dest = res.getParent().resolve(n);
                    Files.createDirectories(dest.getParent());
                    Files.copy(zip.getInputStream(e), dest, StandardCopyOption.REPLACE_EXISTING);
                } else if (rPackages != null && n.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(new String(zip.getInputStream(e).readAllBytes()));
                    if (m.find()) rPackages.add(m.group(1));
                }
            }
        }
        if (resDirs != null && Files.isDirectory(res)) {
            Path fixed = res.getParent().resolve("fixed");
            rewriteRes(res, fixed);
            resDirs.add(fixed);
        }
    }

    static void extractJar(InputStream in, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // META-INF is skipped except the Kotlin module files, without which Kotlin can't find an
            // AAR's top-level functions (viewModelScope, lifecycleScope, the -ktx extensions).
            if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
            Path dest = dir.resolve(e.getName());
            Files.createDirectories(dest.getParent());
            Files.copy(zin, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Copies a res folder, rewriting the syntax that aapt v1 rejects. */
    static void rewriteRes(Path res, Path out) throws IOException {
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            if (f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values")) {
                Matcher m = macro.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).strip());
            }
        }
        for (Path f : files) {
            Path dest = out.resolve(res.relativize(f).toString());
            Files.createDirectories(dest.getParent());
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String t = Files.readString(f);
            String dir = f.getParent().getFileName().toString();
            if (dir.startsWith("values")) {
                t = macro.matcher(t).replaceAll("");
                t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            } else {
                t = t.replace("\"@id/", "\"@+id/");
            }
            for (Map.Entry<String, String> m : macros.entrySet()) {
                t = t.replace("\"@macro/" + m.getKey() + "\"", "\"" + m.getValue() + "\"")
                        .replace(">@macro/" + m.getKey() + "<", ">" + m.getValue() + "<");
            }
            Files.writeString(dest, t);
        }
    }

    /**
     * The assets, with a copy of a machine font (DejaVu Sans, Debian's fonts-dejavu-core) under each name that
     * font/FontManager.kt installs and src/main/assets lacks; its family (name id 1) is that name, so each one
     * registers as a font of its own.
     */
    static Path bundleFonts(Path assets) throws IOException {
        Path out = target.resolve("assets");
        deleteTree(out);
        try (Stream<Path> s = Files.walk(assets)) {
            for (Path f : (Iterable<Path>) s::iterator) Files.copy(f, out.resolve(assets.relativize(f).toString()));
        }
        byte[] ttf = Files.readAllBytes(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"));
        // ASCII names only: aapt takes no others (the Chinese flavour's two fonts, which this build never installs)
        Matcher m = Pattern.compile("installFont\\(\"([ !#-~]+)\\.ttf\"").matcher(Files.readString(base.resolve("src/main/java/font/FontManager.kt")));
        while (m.find()) {
            if (!Files.exists(out.resolve(m.group(1) + ".ttf"))) Files.write(out.resolve(m.group(1) + ".ttf"), renamed(ttf, m.group(1)));
        }
        return out;
    }

    /** The font with a new name table (at its end) giving name as its family, full and PostScript name. */
    static byte[] renamed(byte[] ttf, String name) {
        String[] names = {name, "Regular", name, name.replace(" ", "")}; // name ids 1, 2, 4, 6
        int[] ids = {1, 2, 4, 6};
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        java.nio.ByteBuffer head = java.nio.ByteBuffer.allocate(54).putShort((short) 0).putShort((short) 4).putShort((short) 54);
        for (int i = 0; i < 4; i++) {
            byte[] t = names[i].getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
            head.putShort((short) 3).putShort((short) 1).putShort((short) 0x409).putShort((short) ids[i]) // Windows, Unicode, en-US
                    .putShort((short) t.length).putShort((short) text.size());
            text.writeBytes(t);
        }
        int at = (ttf.length + 3) & ~3, size = 54 + text.size();
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(at + ((size + 3) & ~3)).put(ttf).position(at);
        out.put(head.array()).put(text.toByteArray());
        for (int i = 0, rec = 12; i < out.getShort(4); i++, rec += 16) {
            if (out.getInt(rec) == 0x6E616D65) out.putInt(rec + 8, at).putInt(rec + 12, size); // "name": its offset and length
        }
        return out.array();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
