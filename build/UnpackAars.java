/*
 * Sets up the Android side of the build in four passes inside main. The first pass unpacks each
 * AAR, skipping those already marked done. The second deletes folders whose AAR is gone. The third
 * collects each library's res folder and manifest package. The last makes one aapt call that
 * writes R for the app and every library package, plus the packaged resources. usesSupportLibrary
 * decides whether an AAR goes through jetify first, unzip copies jar classes into the shared
 * classes folder, and rewrite patches each unpacked res XML in place.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step (run by maven-antrun-plugin in generate-sources): puts the classes of each AAR in
 * target/aars onto the class path (target/classes), jetifying the ones still built on
 * android.support, unpacks their res for aapt, rewrites what aapt1 can't read, then runs aapt to
 * make R and target/resources.ap_.
 */
public class UnpackAars {
    public static void main(String[] args) throws Exception {
        // args[0] is the build's target directory; every path read or written below is resolved
        // under it.
        Path target = Path.of(args[0]);
        Path classes = target.resolve("classes");
        Path unpacked = target.resolve("aar");
        Files.createDirectories(classes);
        Files.createDirectories(unpacked);
        List<String> names = new ArrayList<>();
        File[] aars = target.resolve("aars").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        for (File aar : aars) {
            String name = aar.getName().replaceAll("\\.aar$", "");
            // Recorded before the .done check, so AARs unpacked by an earlier run still count as
            // current and survive the cleanup loop.
            names.add(name);
            Path dir = unpacked.resolve(name);
            // The marker is written only after every entry is out, so an interrupted unpack has no
            // marker and is redone on the next run.
            if (Files.exists(dir.resolve(".done"))) continue;
            // The jetified copy replaces aar for the rest of this iteration, while name and dir
            // still come from the original file name.
            if (usesSupportLibrary(aar)) aar = jetify(aar, target.resolve("aars-jetified").resolve(aar.getName()).toFile());
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // && binds tighter than ||, so this matches classes.jar or any .jar under
                    // libs/.
                    if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) {
                        // All AARs share target/classes, so a class file present in two AARs ends
                        // up as the copy from whichever was processed last.
                        try (InputStream in = zip.getInputStream(e)) { unzip(in, classes); }
                    } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.write(out, in.readAllBytes()); }
                        // Only res XML is patched; the manifest is copied as is and later only
                        // read for its package attribute.
                        if (n.startsWith("res/") && n.endsWith(".xml")) rewrite(out);
                    }
                }
            }
            // An AAR with neither res nor a manifest still needs its folder, because the marker
            // file is created inside it.
            Files.createDirectories(dir);
            Files.createFile(dir.resolve(".done"));
        }
        // Folders of versions no longer in the graph would give aapt two copies of a library's res.
        for (File old : unpacked.toFile().listFiles()) {
            if (!names.contains(old.getName())) deleteTree(old.toPath());
        }
        // listFiles has no fixed order; sorting makes the -S folders and the extra package list
        // come out the same on every run.
        Collections.sort(names);
        // -m with -J writes R.java under package folders, and --auto-add-overlay lets the library
        // -S folders add resources the app's own res lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", "src/main/res"));
        List<String> packages = new ArrayList<>();
        for (String name : names) {
            Path res = unpacked.resolve(name).resolve("res");
            // Code-only AARs without a res folder add neither an -S folder nor a package.
            if (!Files.isDirectory(res)) continue;
            cmd.add("-S");
            cmd.add(res.toString());
            String manifest = Files.readString(unpacked.resolve(name).resolve("AndroidManifest.xml"));
            // Takes the first package attribute only; a package shared by two AARs is added once,
            // e.g. two manifests with a.b give a single a.b.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
        }
        Path r = target.resolve("generated-sources").resolve("r");
        Files.createDirectories(r);
        // aapt writes an extra copy of R in each package of the ':'-joined list, so library
        // classes find R under their own package.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", r.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to the build log; waitFor yields the exit code, and any
        // non-zero code fails the step.
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
    }

    static boolean usesSupportLibrary(File aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry jar = zip.getEntry("classes.jar");
            if (jar == null) return false;
            try (ZipInputStream in = new ZipInputStream(zip.getInputStream(jar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    // ISO-8859-1 maps each byte to one char, so class names such as
                    // android/support/... inside class files appear verbatim; the first match ends
                    // the scan.
                    if (new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("android/support/")) return true;
                }
            }
        }
        return false;
    }

    static File jetify(File aar, File out) {
        // Creates aars-jetified on first use; the jetifier, loaded with its bundled default
        // mapping config, writes the transformed AAR to out.
        out.getParentFile().mkdirs();
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
        return out;
    }

    static void unzip(InputStream jar, Path to) throws IOException {
        // Not closed here; the caller's try-with-resources closes the entry stream underneath it.
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            if (e.isDirectory()) continue;
            Path out = to.resolve(e.getName());
            // Parents are created per file because jar entries need not list their directories.
            Files.createDirectories(out.getParent());
            Files.write(out, in.readAllBytes());
        }
    }

    /** The three things aapt1 rejects in newer AAR res. */
    static void rewrite(Path xml) throws IOException {
        String s = Files.readString(xml);
        // E.g. <attr format="dimension" name="android:textSize"/> and the name-first form both
        // become <attr name="android:textSize"/>, and "@id/x" becomes "@+id/x".
        String t = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                .replaceAll("<attr format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:")
                .replace("\"@id/", "\"@+id/");
        // Writes only on change, so files that need no patch are left untouched.
        if (!t.equals(s)) Files.writeString(xml, t);
    }

    static void deleteTree(Path p) throws IOException {
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every child path before its parent, so each directory is already
            // empty when it is deleted.
            s.sorted(Collections.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
