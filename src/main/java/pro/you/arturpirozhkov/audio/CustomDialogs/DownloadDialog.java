package pro.you.arturpirozhkov.audio.CustomDialogs;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

import pro.you.arturpirozhkov.audio.FileManager.FileManager;
import pro.you.arturpirozhkov.audio.R;

/**
 * A dialog for one file: it downloads the file and, once the file is present, sets it as the
 * ringtone, notification or alarm sound.
 */
public class DownloadDialog extends Dialog {
    // Object For Easy Accessing Context from within Non-Activity Class
    Context context;

    // URL where the file is located on Local or Web Server
    public String downloadURL;

    // Filename with which to save the Downloaded Files, By default external storage is used for saving the files
    public String fileName;

    // Constants Values for setting ringtone, alarm, notification sound
    private final int RINGTONE = RingtoneManager.TYPE_RINGTONE, NOTIFICATION = RingtoneManager.TYPE_NOTIFICATION, ALARM = RingtoneManager.TYPE_ALARM;


    // Wrappers for Click Events so that whenever user clicks anywhere on it, it just works
    LinearLayout downloadWrapper, setRingtoneWrapper, setNotificationWrapper, setAlarmWrapper;



    public DownloadDialog(@NonNull final Context context, String downloadURL, String surahName) {
        super(context);
        this.context = context;
        this.downloadURL = downloadURL;
        fileName = surahName;

        // Rendering Actual Structure of the Dialog
        setContentView(R.layout.download_dialog_layout);

        // Getting Reference to the Views
        downloadWrapper = findViewById(R.id.download_option);
        setRingtoneWrapper = findViewById(R.id.set_ringtone_option);
        setNotificationWrapper = findViewById(R.id.set_notification_option);
        setAlarmWrapper = findViewById(R.id.set_alarm_option);

        // Adding Click Listeners to the views, so that whenever user clicks on it it gives proper Response.
        downloadWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download is skipped when FileManager already reports fileName as present, so
                // repeated clicks do not queue duplicate downloads.
                if(FileManager.isFileDownloaded(fileName)){
                    Toast.makeText(context, "Looks like this Surah is already downloaded", Toast.LENGTH_LONG).show();
                }else{
                    downloadFile();
                }

            }
        });

        setRingtoneWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three sound options need the downloaded file. The path built here from the
                // download folder plus fileName must match where downloadFile writes.
                if(FileManager.isFileDownloaded(fileName)){
                    // Provide SurahFile and the Text for the title to create a new song file
                    setSoundAs(RINGTONE, new File(FileManager.getDownloadFolder(), fileName));
                }else{ Toast.makeText(context, "Before using, Please first download this file", Toast.LENGTH_LONG).show();}
            }
        });

        setNotificationWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FileManager.isFileDownloaded(fileName)) {
                    // Provide SurahFile and the Text for the title to create a new song file
                    setSoundAs(NOTIFICATION, new File(FileManager.getDownloadFolder(), fileName));
                } else {
                    Toast.makeText(context, "Before using, Please first download this file", Toast.LENGTH_LONG).show();
                }
            }
        });

        setAlarmWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FileManager.isFileDownloaded(fileName)) {
                    // Provide SurahFile and the Text for the title to create a new song file
                    setSoundAs(ALARM, new File(FileManager.getDownloadFolder(), fileName));
                } else {
                    Toast.makeText(context, "Before using, Please first download this file", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    private void downloadFile(){
        // Building the download request and its options
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadURL));
        // This lets the media scanner index the finished file.
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved in the public Downloads directory under fileName exactly as given; no
        // extension is added here.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        // Getting DownloadManager Reference from Android OS and Starting the Download
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once and the system service runs the download, so the toast and
        // hide() happen before the file exists.
        dm.enqueue(request);

        // Finally Giving Feedback to User that task has begun
        Toast.makeText(context, "Downloading File", Toast.LENGTH_LONG).show();
        hide();
    }


    /**
     * givenAlertType is RINGTONE, NOTIFICATION or ALARM, which are RingtoneManager's TYPE_
     * constants. The entry is flagged for all three uses whichever one is chosen.
     */
    private void setSoundAs(int givenAlertType, File tone){
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, tone.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, tone.length());
        values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // Replace any existing media entry for this file before inserting the new one
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(tone.getAbsolutePath());
        // Deleting any row with the same DATA path first keeps repeated clicks from piling up
        // duplicate media entries for one file.
        context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{tone.getAbsolutePath()});

        Uri newUri = context.getContentResolver().insert(uri, values);

        try{
            // Failures such as missing permission to write system settings are reported by a toast
            // instead of crashing the dialog.
            RingtoneManager.setActualDefaultRingtoneUri(context, givenAlertType, newUri);
            Toast.makeText(context, "Changes Saved Successfully", Toast.LENGTH_SHORT).show();
        }catch(Exception e){
            Toast.makeText(context, "Unable to use tone try again", Toast.LENGTH_SHORT).show();
        }

        hide();
    }



}
