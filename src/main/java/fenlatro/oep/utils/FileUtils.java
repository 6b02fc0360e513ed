/*
 * Maps a file extension to the drawable shown for that file type. Formats are grouped into
 * document, sheet, slide, PDF, image, video, audio and archive icons.
 */
package fenlatro.oep.utils;

import android.support.annotation.DrawableRes;

import java.util.Locale;

import fenlatro.oep.R;

/**
 * 文件相关
 */
public class FileUtils {

    /**
     * 按扩展名（不带点）取文件类型图标
     */
    @DrawableRes
    public static int getImgResIDByExtName(String extName) {
        // Null becomes empty, and the value is trimmed and lowercased, so " PDF" matches pdf. A
        // leading dot is not removed, so ".pdf" falls through to the default icon.
        String ext = extName == null ? "" : extName.trim().toLowerCase(Locale.ROOT);
        switch (ext) {
            case "doc":
            case "docx":
            case "txt":
                return R.drawable.ic_file_doc;
            case "xls":
            case "xlsx":
            case "csv":
                return R.drawable.ic_file_xls;
            case "ppt":
            case "pptx":
                return R.drawable.ic_file_ppt;
            case "pdf":
                return R.drawable.ic_file_pdf;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return R.drawable.ic_file_image;
            case "mp4":
            case "avi":
            case "mov":
            case "wmv":
            case "flv":
            case "mkv":
            case "rmvb":
            case "3gp":
                return R.drawable.ic_file_video;
            case "mp3":
            case "wav":
            case "wma":
            case "aac":
            case "amr":
            case "m4a":
            case "flac":
                return R.drawable.ic_file_audio;
            case "zip":
            case "rar":
            case "7z":
            case "gz":
            case "targz":
                return R.drawable.ic_file_zip;
            // Any extension not listed above, including the empty one, gets the generic icon.
            default:
                return R.drawable.ic_file_default;
        }
    }
}
