/*
 * Shows the song list, opens a download dialog for the tapped row's song, and sets up the ad
 * banner. The adapter supplies both the rows and the name arrays that the click handler reads, so
 * both are indexed by the same list position. The dialog receives the full URL and the bare file
 * name separately.
 */
package pro.you.arturpirozhkov.audio;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import pro.you.arturpirozhkov.audio.AdMob.AdManager;
import pro.you.arturpirozhkov.audio.Adapters.SurahListAdapter;
import pro.you.arturpirozhkov.audio.CustomDialogs.DownloadDialog;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final SurahListAdapter adapter = new SurahListAdapter(this);
        ListView surahList = findViewById(R.id.surah_list);
        surahList.setAdapter(adapter);
        surahList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same name the adapter checks, so its status agrees with where the download writes
                String fileName = adapter.getSurahNameEng()[position] + "(" + adapter.getSurahNamesArb()[position] + ").mp3";
                // Uri.encode percent-escapes the spaces and Cyrillic letters in the name, while
                // the URL prefix from the string resource is used as it stands.
                new DownloadDialog(MainActivity.this, getString(R.string.download_url) + Uri.encode(fileName), fileName).show();
            }
        });

        new AdManager(this).showAdmobBanner(findViewById(R.id.ad_banner));
    }
}
