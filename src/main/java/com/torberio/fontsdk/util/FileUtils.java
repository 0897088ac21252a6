package com.torberio.fontsdk.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.torberio.fontsdk.FontConfig;
import com.torberio.fontsdk.model.FontInfo;

/**
 * 字体文件的操作
 */
public class FileUtils {
    /**
     * 重命名文件，目标文件已存在时先删除
     * @param srcPath 原文件
     * @param destPath 新文件
     * @return 是否成功
     */
    public static boolean renameFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        File dest = new File(destPath);
        // renameTo does not replace an existing target on every platform.
        if (dest.exists()) {
            dest.delete();
        }
        return src.renameTo(dest);
    }

    /**
     * 删除文件
     * @param path 文件路径
     * @return 是否删除
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * 读取文件内容(服务器返回的错误信息)为字符串
     * @param path 文件路径
     * @return 文件内容，读取失败时为空字符串
     */
    public static String readFileToString(String path) {
        InputStream in = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bos.write(buffer, 0, count);
            }
            return new String(bos.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // in is null when opening failed. closeQuietly accepts that.
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * 下载完成后的处理：把 rootDir+md5(下载地址)+".zip" 中的字体解压为 rootDir+字体名+"-zh.ttf"
     * (名字以-en/_en结尾的字体解压为"-en.ttf")，记下路径，并在同目录写入字体信息的 .meta 文件
     * @param font 下载的字体
     */
    public static void prepareFile(FontInfo font) {
        String md5 = Md5Util.md5Hex(font.getDownloadUrl());
        String zipPath = FontConfig.rootDir + md5 + ".zip";
        String zhPath = FontConfig.rootDir + font.getFontName() + "-zh.ttf";
        String enPath = FontConfig.rootDir + font.getFontName() + "-en.ttf";
        boolean zhFound = false;
        boolean enFound = false;
        ZipInputStream zip = null;
        try {
            zip = new ZipInputStream(new FileInputStream(zipPath));
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                // Only the last path part, lowercased: "Fonts/Song_EN.TTF" gives "song_en.ttf".
                String name = new File(entry.getName()).getName().toLowerCase();
                if (!name.endsWith(".ttf") && !name.endsWith(".otf")) {
                    continue;
                }
                // Both extensions are four characters, so this drops ".ttf" or ".otf": "song_en".
                String base = name.substring(0, name.length() - 4);
                boolean english = base.endsWith("-en") || base.endsWith("_en");
                // Only the first font of each kind is extracted. Later ones are skipped.
                if (english && !enFound) {
                    unzipEntry(zip, enPath);
                    enFound = true;
                } else if (!english && !zhFound) {
                    unzipEntry(zip, zhPath);
                    zhFound = true;
                }
            }
            // An English font alone is not enough. Without a Chinese one the package fails.
            if (!zhFound) {
                throw new IOException("no font file in " + zipPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // the failure is passed on to the download's end task
            throw rethrow(e);
        } finally {
            IoUtils.closeQuietly(zip);
        }

        // Reached only after extraction succeeded. A failed package leaves the font unchanged.
        font.setFontLocalPath(zipPath);
        font.setZhLocalPath(zhPath);
        if (enFound) {
            font.setEnLocalPath(enPath);
        }
        font.setDownloaded(true);
        font.setDownloadDate(System.currentTimeMillis());
        FontJsonParser.saveFont(font, FontConfig.rootDir + md5 + ".meta");
    }

    private static void unzipEntry(ZipInputStream zip, String destPath) throws IOException {
        // Extracted to a temporary file and renamed, so the final path never holds a half-written
        // font.
        String tmpPath = destPath + ".tmp";
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tmpPath);
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the current zip entry, not of the archive.
            while ((count = zip.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } finally {
            IoUtils.closeQuietly(out);
        }
        if (!renameFile(tmpPath, destPath)) {
            throw new IOException("cannot rename " + tmpPath);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
