/*
 * Shows the images saved in the app's album folder, newest name first, in a one-column grid.
 * onCreate loads a banner chosen from the shared ad list and scans the folder into the static
 * IMAGEALLARY. It then hands that list to MycreationAdapter, which calls back into the three click
 * handlers. Those handlers show an image full-screen, share it through a chooser, or delete it
 * after confirmation. Deleting removes both the file and its list entry, then refreshes the
 * adapter, so positions stay aligned with the list.
 */
package app.photo.video.editor.villagephotoeditor.splashexit.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.photo.video.editor.villagephotoeditor.R;
import app.photo.video.editor.villagephotoeditor.model.Comman;
import app.photo.video.editor.villagephotoeditor.other.Util;
import app.photo.video.editor.villagephotoeditor.splashexit.adapter.MycreationAdapter;

import com.jalnotia.adslib.BannerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreationActivity extends AppCompatActivity implements MycreationAdapter.OnrvgalleyItemClick{

    ImageView backButton;
    /**
     * This static list is shared by the adapter and every click handler, and positions index into
     * it. It is cleared in onCreate before each rescan so that reopening the screen does not
     * duplicate entries.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<String>();
   public LinearLayout native_ad_container;
    RecyclerView recyclerView;
    MycreationAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        native_ad_container=findViewById(R.id.native_ad_container);
        bannerads();
        backButton=findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        IMAGEALLARY.clear();
        // The trailing separator does not change which directory File resolves to.
        listAllImages(new File(pathtoSave()+"/"));



        recyclerView= findViewById(R.id.rv_mycreation);

        recyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid behave as a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(MyCreationActivity.this,1));

        adapter=new MycreationAdapter(MyCreationActivity.this,MyCreationActivity.this,IMAGEALLARY);
        recyclerView.setAdapter(adapter);
    }
    /**
     * The usual location is external storage, then Pictures, then Util.ALBUM. If building that
     * path throws, the Pictures level is dropped.
     */
    private String pathtoSave() {
        try {
            return Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + Util.ALBUM ;
        }catch (Exception e) {
            return Environment.getExternalStorageDirectory() + File.separator + Util.ALBUM ;
        }
    }
    /**
     * Every ad whose type is "Banner" (ignoring case) and whose account type is "2" overwrites the
     * three Comman banner fields, so the last match in the list wins. With no match, the fields
     * keep their earlier values. A non-numeric size makes parseInt throw NumberFormatException.
     */
    private void bannerads() {

            for (int j = 0; j < Comman.arrayAds.size(); j++) {
                if (Comman.arrayAds.get(j).getAdsType().equalsIgnoreCase("Banner")) {
                    if (Comman.arrayAds.get(j).getAccountType().equalsIgnoreCase("2")) {
                        Comman.Banner_Ads_id = Comman.arrayAds.get(j).getAdsId();
                        Comman.Banner_Account_Type = Integer.parseInt(Comman.arrayAds.get(j).getAccountType());
                        Comman.Banner_Ads_Size = Integer.parseInt(Comman.arrayAds.get(j).getAdsSize());
                    }
                }
            }

        final LinearLayout bannerLayout = findViewById(R.id.llBanner);

        // On success, the returned view replaces whatever llBanner held. A failure is only logged,
        // and a close does nothing.
        BannerView.getInstance().BannerAds(MyCreationActivity.this, Comman.Banner_Account_Type, Comman.Banner_Ads_Size, Comman.Banner_Ads_id, new BannerView.MyCallback() {
            @Override
            public void callbackCallSuccess(View v) {
                bannerLayout.removeAllViews();
                bannerLayout.addView(v);

            }

            @Override
            public void callbackCallFail(String fail) {
                Log.d("error", fail);

            }

            @Override
            public void callbackCallClose() {

            }
        });

    }
    /**
     * Lists only the direct entries of dir, with no recursion into subfolders.
     */
    private void listAllImages(File dir) {

        File[] files = dir.listFiles();

        // listFiles returns null when the folder is missing, is not a directory, or cannot be
        // read. In that case the list stays empty.
        if(files != null){

            for (int i = files.length - 1;i>=0; i--) {

                String path = files[i].toString();
                File f = new File(path);


                Log.d(f.length()+"",f.length()+"");

                // Entries of 1024 bytes or less are skipped. Nothing is deleted here, whatever the
                // log text says.
                if (f.length() <= 1024) {
                    Log.e("Invalid Image","Delete Image");
                }
                else
                {
                    // This is a substring test rather than a suffix test, so a name such as
                    // "a.png.bak" also passes.
                    if(f.toString().contains(".jpg") || f.toString().contains(".png") || f.toString().contains(".jpeg"))
                    {
                        IMAGEALLARY.add(path);
                    }

                }

                System.out.println(path);
            }


            // The ascending sort followed by a reverse gives descending string order of full
            // paths. For example, ".../img_2.jpg" comes before ".../img_10.jpg", because '2' >
            // '1'. This means the reverse loop order above has no lasting effect.
            Collections.sort(IMAGEALLARY);
            Collections.reverse(IMAGEALLARY);
        }
        else {
            System.out.println("Empty Folder");
        }


    }

    @Override
    public void OnGalleyImageItemClick(int position) {
        Dialog dialog = new Dialog(MyCreationActivity.this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        double height = displayMetrics.heightPixels;
        double width = displayMetrics.widthPixels;

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must come before setContentView, which Android enforces by throwing
        // if content was already added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.cancel();
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.creationzoom);
        // The dialog window is set to the display's full pixel width and height.
        dialog.getWindow().setLayout((int) (width * 1), (int) (height * 1));
        ImageView imgV = dialog.findViewById(R.id.iv_creationzoom);

        imgV.setImageURI(Uri.parse(IMAGEALLARY.get(position)));


        dialog.show();
    }

    @Override
    public void OnGalleyShareItemClick(int position) {
        // The share text combines the app name with a store link built from getPackageName. The
        // image travels as a file Uri in EXTRA_STREAM.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)+" Create By : "+"https://play.google.com/store/apps/details?id="+getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(IMAGEALLARY.get(position))));
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    @Override
    public void OnGalleyDeleteItemClick(int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(MyCreationActivity.this);
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton(
                "YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The list entry is removed even if the file was absent or delete returned
                        // false. After notifyDataSetChanged, the remaining positions shift down by
                        // one.
                        File file = new File(IMAGEALLARY.get(position));

                        if (file.exists())
                        {
                            file.delete();
                        }

                        IMAGEALLARY.remove(position);
                        adapter.notifyDataSetChanged();

                        // A toast appears when the last image has been removed.
                        if (IMAGEALLARY.size() == 0)
                        {
                            Toast.makeText(MyCreationActivity.this, "No Image Found..",Toast.LENGTH_SHORT).show();
                        }

                    }
                });
        builder.setNegativeButton(
                "NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The NO button only closes the prompt. Neither the file nor the list is
                        // touched.
                        dialog.cancel();
                    }
                });

        builder.show();
    }

}
