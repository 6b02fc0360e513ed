/*
 * Opens an attachment in whichever installed app handles its type. A URL or local path becomes a
 * Uri, and the MIME type is looked up from an extension. A view intent is then started, with a
 * toast when no app accepts it.
 */
package fenlatro.oep.utils.FileLoader;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

import fenlatro.oep.utils.ToastUtil;

/**
 * 用系统中能查看该类型文件的应用打开附件（网址或本地路径）
 */
public class FileLoader {

    public static void open(Context context, String path, String fileName) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        // 类型按文件名的扩展名判断，文件名没有扩展名时按路径判断
        String ext = getExtension(fileName);
        if (ext.isEmpty()) {
            ext = getExtension(uri.getLastPathSegment());
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "没有可以打开该文件的应用！");
        }
    }

    private static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot, lowercased with the root locale. archive.tar.gz gives
        // gz, and a name with no dot gives an empty string.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
