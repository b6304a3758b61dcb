package pro.you.arturpirozhkov.audio.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;

import pro.you.arturpirozhkov.audio.FileManager.FileManager;
import pro.you.arturpirozhkov.audio.R;

/*
This adapter builds the surah list
* */
public class SurahListAdapter extends BaseAdapter {
    private Context context;
    private Typeface arabicFont;
    private String[] surahNamesEng, surahNamesArb, surahTotalVersus;
    private File downloadDirectory;

    public SurahListAdapter(Context context){
        // Reference for App Context
        this.context = context;

        // Default English Names for all Surahs
        surahNamesEng = new String[] {"Артур Пирожков - Алкоголичка ", "Артур Пирожков - Зацепила ", "Артур Пирожков Запутался", "Артур Пирожков Чика", "Артур Пирожков Либо любовь", "флешмоб #какчелентано", "Артур Пирожков какчелентано", "Артур Пирожков - Я буду помнить ", "Артур Пирожков - Любовь ", "Сопрано Турецкого feat Артур Пирожков ", "Александр Ревва - Не плачь, девчонка!", "Артур Пирожков и Вера Брежнева - Luna", "Артур Пирожков - Пэрэдайс", "Александр Ревва - Будь собой", "Артур Пирожков - Я - звезда","Артур Пирожков - Красивая песня", "Артур Пирожков Плачь, детка!"};
        // Default Arabic Names for all Surahs
        surahNamesArb = new String[] {"", "", "", "", "", "", "", "", "", "", "","","","","","",""};
        // Default Total Versus for all Surahs
        surahTotalVersus = new String[] {"878", "86", "131", "754","878", "878", "86", "131", "754","878", "878", "86", "131", "754","878", "86", "131"};
        // Creating Font from given FilePath, This Font is particularly used to render the Arabic Alphabets
        arabicFont = Typeface.createFromAsset(context.getAssets(), "aayat_quraan_1.ttf");

        // Getting Download Folder where all the Files are to be Downloaded
        downloadDirectory = FileManager.getDownloadFolder();
    }

    /**
     * The count comes from the Arabic-name array, so the English-name and verse arrays must hold
     * at least as many entries (17 each), or getView throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public int getCount() {
        // total number of items in this list is the length of name array
        return surahNamesArb.length;
    }

    /**
     * This returns the position itself rather than row data; callers read names through the array
     * accessors below.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, and every text below is set on each call, so a reused row never keeps
        // values from its previous position.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.surah_list_item, parent, false);
        }

        // Getting Reference to the Views
        TextView surahNameEng = convertView.findViewById(R.id.surah_name_eng); // Displays English Name of Surah
        TextView surahNameArb = convertView.findViewById(R.id.surah_name_arb); // Displays Arabic Name of Surah
        TextView surahVerses = convertView.findViewById(R.id.surah_versus); // Displays total verses in given Surah
        TextView downloadStatus = convertView.findViewById(R.id.surah_download_status); // Changes Between Downloaded and Online

        // Setting Custom Font for Arabic Alphabets
        surahNameArb.setTypeface(arabicFont);

        // Putting Texts into Text Views
        surahNameEng.setText(surahNamesEng[position]);
        surahNameArb.setText(surahNamesArb[position]);
        surahVerses.setText("Verses: " + surahTotalVersus[position]);

        // Checking if there already exists a file for requested Surah if there is any
        File surah = new File(downloadDirectory, surahNamesEng[position] + "(" + surahNamesArb[position] + ").mp3");
        // A row shows "Downloaded" only when a file named "<English name>(<Arabic name>).mp3"
        // exists in the download folder, and "Online" otherwise.
        if(surah.exists()){
            downloadStatus.setText("Downloaded");

        }else{
            downloadStatus.setText("Online");

        }
        return convertView;
    }


    /*
       Accessors for the adapter's data arrays
     */
    public String[] getSurahNameEng(){
        // This returns the adapter's own array, not a copy, so any change a caller makes shows up
        // in the list.
        return surahNamesEng;
    }

    public String[] getSurahNamesArb(){
        return surahNamesArb;
    }

    public String[] getSurahTotalVersus(){
        return surahTotalVersus;
    }
}
