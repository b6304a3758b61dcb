package pro.you.arturpirozhkov.audio.FileManager;

import android.os.Environment;

import java.io.File;

/*
Finds the downloaded files: DownloadDialog saves them into the public Downloads folder
* */
public class FileManager {

    public static File getDownloadFolder(){
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static boolean isFileDownloaded(String fileName){
        return new File(getDownloadFolder(), fileName).exists();
    }
}
