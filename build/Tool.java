/*
 * Prepares generated build inputs under TARGET in steps that main runs in a fixed order. unpack
 * extracts each AAR's jars into a class folder, and its resources, R.txt, manifest and assets into
 * a folder per archive. select rebuilds symlink trees of the chosen Java sources and of stubs.
 * aapt compiles the app's and the main AARs' resources into R classes, a symbol file and
 * resources.ap_, and a last step builds two shared libraries from stubs/native/empty.c with gcc.
 * Only the main archives' Aar records reach aapt; everything else passes between steps through
 * files under TARGET.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, generate-sources):
 * 1. unpacks every AAR copied to target/aars (classes into target/classes or target/test-classes, res and R.txt aside),
 * 2. picks the sources to compile: the first-commit files listed in build/parts/*.txt (or all of them in mode "all")
 *    plus every file that the first commit did not have (but those in build/waiting.txt), linked into target/selected-src,
 *    and the stand-ins of stubs/ (but those in build/waiting.txt) into target/selected-stubs,
 * 3. runs Debian's aapt over src/main/res and the AARs' res, writing R for the app, its own R packages and the libraries,
 *    and the resource table (.ap_) that Robolectric reads.
 * Usage: java build/Tool.java BASEDIR TARGET parts|all FRAMEWORK_RES_APK
 */
public class Tool {
    /**
     * Packages that aapt writes an R class for through --extra-packages, besides the manifest's.
     * They and com.im.vt go into the done set first, so libraryR never writes over those R files
     * when an AAR declares the same package.
     */
    static final List<String> OWN_R_PACKAGES = List.of("com.common", "com.framework.mvp", "com.zenbetro.filepicker",
            "com.qmuiteam.qmui", "com.im.vt.media", "co.belvora.m", "com.zentavik.keyboard");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        String mode = args[2];
        Path frameworkRes = Paths.get(args[3]);
        List<Aar> aars = new ArrayList<>();
        // Only the main archives' records are kept for aapt; the test archives' classes land in
        // test-classes, and their unpacked res, R.txt and assets are not read again.
        aars.addAll(unpack(target.resolve("aars/main"), target.resolve("classes"), target.resolve("aar")));
        unpack(target.resolve("aars/test"), target.resolve("test-classes"), target.resolve("aar-test"));
        select(base, target, mode);
        aapt(base, target, frameworkRes, aars);
        nativeStandIns(base, target);
    }

    /** Builds stubs/native/empty.c into the native libraries App loads (see that file), in target/native. */
    static void nativeStandIns(Path base, Path target) throws Exception {
        Path dir = Files.createDirectories(target.resolve("native"));
        for (String lib : List.of("c++_shared", "marsxlog")) {
            // Both libraries are built from the same empty.c; inheritIO puts gcc's messages in the
            // build output, and a non-zero exit stops the whole run.
            Process p = new ProcessBuilder("gcc", "-shared", "-fPIC", "-o", dir.resolve("lib" + lib + ".so").toString(),
                    base.resolve("stubs/native/empty.c").toString()).inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("gcc failed");
        }
    }

    /**
     * res is dest/res whether or not it exists, and its parent is the archive's unpack folder,
     * where libraryR finds R.txt and aapt finds assets; pkg stays null without a manifest or
     * package attribute, and hasSymbols is true only for a non-empty R.txt.
     */
    record Aar(String name, Path res, String pkg, boolean hasSymbols) {}

    // ---------------------------------------------------------------- AARs

    static List<Aar> unpack(Path dir, Path classes, Path out) throws IOException {
        List<Aar> result = new ArrayList<>();
        // A missing folder gives an empty list, so aapt then gets no library -S folders.
        if (!Files.isDirectory(dir)) return result;
        List<Path> files;
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting by file name fixes the record order, which sets both the -S order given to
            // aapt and which archive's asset wins in copyTree.
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dest = out.resolve(name);
            // The marker lets later runs skip extraction; extraction reruns when it is absent or
            // when the class folder is gone, since the jar classes live there and not under dest.
            Path done = dest.resolve(".unpacked-4");
            if (!Files.exists(done) || !Files.exists(classes)) {
                Files.createDirectories(dest);
                Files.createDirectories(classes);
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            try (InputStream in = zip.getInputStream(e)) {
                                unzipJar(in, classes);
                            }
                        } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")
                                || n.startsWith("assets/")) {
                            // n.split("/")[1] is the folder name, e.g. res/values-v31/values.xml
                            // gives values-v31, which skippedResFolder drops so aapt never sees
                            // it.
                            if (n.startsWith("res/") && skippedResFolder(n.split("/")[1])) continue;
                            Path f = dest.resolve(n);
                            Files.createDirectories(f.getParent());
                            try (InputStream in = zip.getInputStream(e)) {
                                byte[] data = in.readAllBytes();
                                // Only resource XML is rewritten; R.txt, the manifest and assets
                                // are written byte for byte.
                                if (n.startsWith("res/") && n.endsWith(".xml")) data = fixForAapt1(n, data);
                                Files.write(f, data);
                            }
                        }
                    }
                }
                // Written last, so an archive whose extraction throws part way has no marker and
                // is extracted again on the next run.
                Files.write(done, new byte[0]);
            }
            // The package is read on every run, also when extraction was skipped; the first
            // package="..." match in the manifest text is taken, and without one the archive gets
            // no library R class.
            String pkg = null;
            Path manifest = dest.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) pkg = m.group(1);
            }
            Path rtxt = dest.resolve("R.txt");
            // An empty or absent R.txt leaves no names to carry over, so libraryR skips this
            // archive.
            boolean symbols = Files.exists(rtxt) && Files.size(rtxt) > 0;
            result.add(new Aar(name, dest.resolve("res"), pkg, symbols));
        }
        return result;
    }

    static void unzipJar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // && binds tighter than ||, so directories are skipped, and so are META-INF files
            // ending in a signature suffix or MANIFEST.MF.
            if (e.isDirectory() || n.startsWith("META-INF/") && (n.endsWith(".SF") || n.endsWith(".RSA")
                    || n.endsWith(".DSA") || n.endsWith("MANIFEST.MF"))) continue;
            // Every jar's module descriptor would land on the same path in the shared folder, so
            // all are left out, versioned ones such as META-INF/versions/9/module-info.class
            // included.
            if (n.endsWith("module-info.class")) continue;
            // After normalize, an entry such as ../x.class points outside classes and the
            // startsWith check skips it.
            Path f = classes.resolve(n).normalize();
            if (!f.startsWith(classes)) continue;
            Files.createDirectories(f.getParent());
            byte[] data = zin.readAllBytes();
            // Classes of androidx and of the support library itself keep their names; every other
            // class gets its support-library references rewritten by jetify.
            if (n.endsWith(".class") && !n.startsWith("androidx/") && !n.startsWith("android/support/")) data = jetify(data);
            Files.write(f, data);
        }
    }

    /** Support-library names still used by some served libraries (SmartRefreshLayout, material-dialogs, EventBus) and their AndroidX names. */
    static final String[][] JETIFY = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/content/res/ResourcesCompat", "androidx/core/content/res/ResourcesCompat"},
            {"android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat"},
            {"android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap"},
            {"android/support/v7/widget/AppCompatEditText", "androidx/appcompat/widget/AppCompatEditText"},
            {"android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"},
            {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
            {"android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator"},
            {"android/support/v4/graphics/", "androidx/core/graphics/"},
            {"android/support/v7/widget/TintTypedArray", "androidx/appcompat/widget/TintTypedArray"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"}};

    /** Rewrites the class names of a class file's constant pool from the support library to AndroidX. */
    static byte[] jetify(byte[] data) throws IOException {
        // ISO_8859_1 maps each byte to one char, so this finds the ASCII text in the raw bytes; a
        // class without it is returned as the same array.
        if (!new String(data, StandardCharsets.ISO_8859_1).contains("android/support/")) return data;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(data.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        // These 8 bytes are the magic number and the minor and major versions, copied as they are.
        out.writeLong(in.readLong());
        // The pool count is one more than the number of entries, which are numbered from 1, hence
        // the loop from 1 to count - 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // Tag 1 is a UTF-8 name entry; readUTF and writeUTF use the class file's own
                // 2-byte length and modified UTF-8, and a changed length does no harm because the
                // rest of the file refers to pool entries by index.
                case 1 -> {
                    String u = in.readUTF();
                    // Rules apply in array order, each to the result of the one before, so
                    // specific names precede their prefix: android/support/v4/view/ViewPager
                    // becomes androidx/viewpager/widget/ViewPager before the
                    // android/support/v4/view/ rule could make it androidx/core/view/ViewPager.
                    for (String[] m : JETIFY) u = u.replace(m[0], m[1]);
                    out.writeUTF(u);
                }
                // Long and double entries are 8 bytes and take two pool slots, so the index skips
                // one.
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                // These tags (integer, float, field, method and interface-method refs,
                // name-and-type, dynamic, invoke-dynamic) carry 4 bytes each.
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                // A method handle is a 1-byte kind followed by a 2-byte index.
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                // The remaining tags (class, string, method type, module, package) carry one
                // 2-byte index.
                default -> out.writeShort(in.readUnsignedShort());
            }
        }
        // Fields, methods and attributes after the pool are copied unchanged.
        in.transferTo(out);
        return bytes.toByteArray();
    }

    /** Resource folders qualified above API 29 hold attributes the API-29 framework lacks. */
    static boolean skippedResFolder(String folder) {
        // The first -v<digits> qualifier decides: values-v31 gives 31 and is skipped, while
        // drawable-v21 and folders without a version qualifier are kept.
        Matcher m = Pattern.compile("-v(\\d+)").matcher(folder);
        return m.find() && Integer.parseInt(m.group(1)) > 29;
    }

    /** Plain rewrites of aapt2-only syntax that aapt1 rejects. */
    static byte[] fixForAapt1(String name, byte[] data) {
        String s = new String(data, StandardCharsets.UTF_8);
        // s stays as read so the end can tell whether any rewrite happened.
        String t = s;
        if (name.startsWith("res/values")) {
            // Both the self-closing and the empty-body form of <id name="x"> become <item
            // type="id" name="x"/>.
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // Inside each <attr> start tag that names an android: attribute, format="..." is
            // removed; quoteReplacement keeps any $ or backslash in the tag literal for
            // appendReplacement.
            Matcher a = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(t);
            StringBuilder sb = new StringBuilder();
            while (a.find()) a.appendReplacement(sb, Matcher.quoteReplacement(a.group().replaceAll("\\s*format=\"[^\"]*\"", "")));
            t = a.appendTail(sb).toString();
            // A dimen whose value ends in %, e.g. <dimen name="w">50%</dimen>, becomes <item
            // type="dimen" name="w">50%</item>.
            t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
            Map<String, String> macros = new HashMap<>();
            // Macros expand within this file only: given <macro name="m"> @string/a </macro>, the
            // definition is deleted and each @macro/m becomes @string/a, the body being trimmed.
            Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            if (!macros.isEmpty()) {
                t = t.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
                for (Map.Entry<String, String> e : macros.entrySet())
                    t = t.replace("@macro/" + e.getKey(), e.getValue());
            }
        } else {
            // In files outside values, every "@id/ reference becomes "@+id/, so aapt creates an id
            // that no values file declares.
            t = t.replace("\"@id/", "\"@+id/");
        }
        // Returning the original array when nothing changed avoids re-encoding files that need no
        // rewrite.
        return t.equals(s) ? data : t.getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- sources

    static void select(Path base, Path target, String mode) throws IOException {
        Map<String, String> firstCommit = new LinkedHashMap<>();
        for (String line : Files.readAllLines(base.resolve("build/first-commit.txt"))) {
            // Each line is a part name, a space, then a path relative to BASEDIR; the map goes
            // from path to part, and lines without a space are ignored.
            String[] p = line.trim().split(" ", 2);
            if (p.length == 2) firstCommit.put(p[1], p[0]);
        }
        Set<String> listed = new HashSet<>();
        Path parts = base.resolve("build/parts");
        if (Files.isDirectory(parts)) {
            try (Stream<Path> s = Files.list(parts)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".txt")).collect(Collectors.toList()))
                    for (String line : Files.readAllLines(f)) {
                        line = line.trim();
                        if (!line.isEmpty() && !line.startsWith("#")) listed.add(line);
                    }
            }
        }
        Set<String> waiting = new HashSet<>();
        Path waitingList = base.resolve("build/waiting.txt");
        // In mode all the waiting list is not read, so nothing is held back; otherwise each non-#
        // line is trimmed into the set.
        if (Files.exists(waitingList) && !mode.equals("all"))
            for (String line : Files.readAllLines(waitingList)) if (!line.startsWith("#")) waiting.add(line.trim());
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("selected-src");
        // The link tree is rebuilt from empty on each run, so a file dropped from the lists no
        // longer reaches the compiler.
        deleteTree(out);
        Files.createDirectories(out);
        List<Path> all;
        try (Stream<Path> s = Files.walk(src)) {
            all = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        int compiled = 0;
        Map<String, Integer> perPart = new TreeMap<>();
        for (Path f : all) {
            // Paths become BASEDIR-relative with / separators to match the list entries, e.g.
            // src/main/java/com/common/Constant.java.
            String rel = base.relativize(f).toString().replace(File.separatorChar, '/');
            boolean first = firstCommit.containsKey(rel);
            // && binds tighter than ||: a file in firstCommit is skipped unless mode is all or it
            // is listed, any waiting file is skipped, and a file outside firstCommit that is not
            // waiting is always linked.
            if (first && !mode.equals("all") && !listed.contains(rel) || waiting.contains(rel)) continue;
            Path link = out.resolve(src.relativize(f).toString());
            Files.createDirectories(link.getParent());
            // Links point at the absolute source path, so edits to a linked file need no rerun,
            // but added or removed files do.
            Files.createSymbolicLink(link, f.toAbsolutePath());
            if (first) {
                // Each linked firstCommit file counts itself plus its merged pieces, in the total
                // and under its part name; perPart is a TreeMap, so the summary prints parts
                // sorted.
                int n = 1 + mergedPieces(base, rel, firstCommit.keySet());
                compiled += n;
                perPart.merge(firstCommit.get(rel), n, Integer::sum);
            }
        }
        Path stubs = base.resolve("stubs");
        Path stubsOut = target.resolve("selected-stubs");
        deleteTree(stubsOut);
        Files.createDirectories(stubsOut);
        if (Files.isDirectory(stubs)) {
            try (Stream<Path> s = Files.walk(stubs)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    // Stub paths are checked against waiting relative to BASEDIR, so matching
                    // entries start with stubs/.
                    if (waiting.contains(base.relativize(f).toString().replace(File.separatorChar, '/'))) continue;
                    Path link = stubsOut.resolve(stubs.relativize(f).toString());
                    Files.createDirectories(link.getParent());
                    Files.createSymbolicLink(link, f.toAbsolutePath());
                }
            }
        }
        System.out.println("compiled " + compiled + " of " + firstCommit.size() + " first-commit files " + perPart);
    }

    /** A piece A.N.java of a split class counts with A once its lines stand in A and the piece is gone. */
    static int mergedPieces(Path base, String rel, Set<String> firstCommit) {
        int dot = rel.lastIndexOf('.');
        String stem = rel.substring(0, dot), ext = rel.substring(dot);
        int n = 0;
        for (int i = 2; firstCommit.contains(stem + "." + i + ext); i++)
            if (!Files.exists(base.resolve(stem + "." + i + ext))) n++;
        return n;
    }

    static void deleteTree(Path p) throws IOException {
        // NOFOLLOW_LINKS lets a dangling symlink at p still count as present.
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts each child path before its parent, so each directory is empty
            // when deleted; Files.walk does not follow links, so the symlinks are removed, not the
            // files they point at.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    // ---------------------------------------------------------------- resources

    static void aapt(Path base, Path target, Path frameworkRes, List<Aar> aars) throws Exception {
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path rOut = target.resolve("generated-sources/r");
        Path symbols = target.resolve("r-symbols");
        Path assets = target.resolve("merged-assets");
        // Generated R sources and merged assets start empty on each run; r-symbols is reused and
        // its R.txt rewritten by aapt.
        deleteTree(rOut);
        deleteTree(assets);
        Files.createDirectories(rOut);
        Files.createDirectories(symbols);
        Files.createDirectories(assets);
        // -m puts each R.java in package folders under -J, --output-text-symbols writes R.txt into
        // r-symbols, and -F writes the resource package resources.ap_.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes.toString(), "-J", rOut.toString(),
                "--output-text-symbols", symbols.toString(), "-F", target.resolve("resources.ap_").toString()));
        Path res = base.resolve("src/main/res");
        // App res goes before any AAR res; aapt takes the first match from left to right, so app
        // resources win over library ones, and earlier archives in name order over later ones.
        if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        for (Aar a : aars)
            if (Files.isDirectory(a.res())) cmd.addAll(List.of("-S", a.res().toString()));
        // Assets are merged by copying, app first; copyTree keeps the first copy of a path, so an
        // app asset hides a library asset of the same name.
        copyTree(base.resolve("src/main/assets"), assets);
        for (Aar a : aars) copyTree(a.res().getParent().resolve("assets"), assets);
        cmd.addAll(List.of("-A", assets.toString(), "--extra-packages", String.join(":", OWN_R_PACKAGES)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Map<String, String> ids = new HashMap<>();
        // A line such as int[] styleable Foo { 0x7f010000 } splits into Java type, kind, name and
        // value, the limit of 4 keeping the value's spaces; the key is kind plus name, the value
        // is Java type plus value.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        // done starts with the packages aapt already wrote R for, plus com.im.vt, and add returns
        // false for a package already seen, so each library package gets one R, from the first
        // archive in name order.
        Set<String> done = new HashSet<>(OWN_R_PACKAGES);
        done.add("com.im.vt");
        for (Aar a : aars)
            if (a.hasSymbols() && a.pkg() != null && done.add(a.pkg())) libraryR(a, ids, rOut);
    }

    /** A library's R: the names of its R.txt with the final ids of the app's table, as non-final fields. */
    static void libraryR(Aar a, Map<String, String> ids, Path rOut) throws IOException {
        // A TreeMap keeps the nested classes in resource-kind order.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(a.res().getParent().resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            // Ids come from the app's table, not the library's R.txt; a name the table lacks, e.g.
            // one from a skipped -v folder, is left out.
            String v = ids.get(f[1] + " " + f[2]);
            if (v == null) continue;
            String type = v.substring(0, v.indexOf(' ')), value = v.substring(v.indexOf(' ') + 1);
            // A styleable array value { ... } is written as new int[] { ... }.
            if (type.equals("int[]")) value = "new int[] " + value;
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static ").append(type).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder out = new StringBuilder("package " + a.pkg() + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            out.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        out.append("}\n");
        // The file goes under the package's folders in generated-sources/r, beside the R classes
        // aapt wrote.
        Path file = rOut.resolve(a.pkg().replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, out);
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path d = to.resolve(from.relativize(f).toString());
                // An existing destination file is kept, so the first source copied wins; a missing
                // from folder copies nothing.
                if (Files.exists(d)) continue;
                Files.createDirectories(d.getParent());
                Files.copy(f, d);
            }
        }
    }
}
