/*
 * Gathers app-wide helpers around one BranebexApplication: showing dialogs, snackbars and toasts,
 * mapping roles to home activities, launching camera capture into FileProvider files, compressing
 * images and wrapping files as multipart upload parts, checking permissions, and sorting or
 * filtering kit lists. The methods share no per-instance state except the injected application,
 * which compression and toasts use, plus the static fileIndex counter that names capture files.
 * Permission handling runs hasPermissions, then shouldShowRationale, then either a message dialog
 * or a direct request; the outcome arrives later in the fragment's or activity's permission
 * callback, where allGranted checks the grant array. Capture methods return their target file
 * before the camera app has written it, so callers keep that file until the activity result
 * arrives.
 */
package com.branebex.homeassure.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Toast;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.activities.LoginActivity;
import com.branebex.homeassure.activities.SVC_HomeActivity;
import com.branebex.homeassure.activities.Surveyor_HomeActivity;
import com.branebex.homeassure.callbacks.BooleanCallback;
import com.branebex.homeassure.callbacks.DateCallback;
import com.branebex.homeassure.callbacks.ResultCallback;
import com.branebex.homeassure.callbacks.SearchedProductListener;
import com.branebex.homeassure.fragments.ConfirmationDialog;
import com.branebex.homeassure.fragments.DatePickerFragment;
import com.branebex.homeassure.fragments.MessageDialogFragment;
import com.branebex.homeassure.fragments.NormalLoadingDialogFragment;
import com.branebex.homeassure.fragments.SearchDialogFragment;
import com.branebex.homeassure.fragments.StartEndDateSelectorDialogFragment;
import com.branebex.homeassure.pojos.KitsSummaryItem;
import com.branebex.homeassure.pojos.SVR_KitDetailsItem;
import com.branebex.homeassure.pojos.SearchedProductItem;
import com.branebex.homeassure.pojos.SpinnerItem;
import com.branebex.homeassure.pojos.sellkitspojos.Brand;
import com.branebex.homeassure.pojos.sellkitspojos.Category;
import com.branebex.homeassure.pojos.sellkitspojos.QuestAns;
import com.branebex.homeassure.svc_home_activity_root.adapters.SVC_SoldKitsRcvAdapter;
import com.branebex.homeassure.svc_home_activity_root.fragments.SV_SellAddNewBrandDialogFragment;
import com.branebex.homeassure.svc_home_activity_root.listing.BrandSelectionCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommonTask {

    private final String TAG = "CommonTask";

    String emailPattern = "[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+";

    private BranebexApplication app;

    public CommonTask(BranebexApplication app){
        this.app = app;
    }

    public void showSnackbar(View v, String msg){
        Snackbar.make(v, msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Role codes come from getRoleCode: 1 opens the service-center home and 2 the surveyor home;
     * any other value, including -1 for an unknown role, falls back to the surveyor home.
     */
    public Class getHomeActivityClass(int role){
        switch (role){
            case 1: return SVC_HomeActivity.class;
            case 2: return Surveyor_HomeActivity.class;
        }
        return Surveyor_HomeActivity.class;
    }

    public void disableShiftMode(BottomNavigationView view) {
        // Assumes the first child of the BottomNavigationView is its menu view; a different child
        // type throws ClassCastException, which the catches below do not handle.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // Reflection sets the private mShiftingMode flag on the menu view to false, then each
            // item gets shifting turned off and its checked state reapplied so it redraws. If the
            // field is missing or inaccessible, the message goes to Util.logMessage, whose body is
            // empty, so the bar silently keeps its default behaviour.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShiftingMode(false);
                // set once again checked value, so view will be updated
                //noinspection RestrictedApi
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Util.logMessage("BNVHelper", "Unable to get shift mode field");
        } catch (IllegalAccessException e) {
            Util.logMessage("BNVHelper", "Unable to change value of shift mode");
        }
    }

    /**
     * Returns the shown dialog so the caller can dismiss it later; any exception while showing is
     * swallowed and null is returned, so callers must check for null before dismissing.
     */
    public NormalLoadingDialogFragment showLoadingDialog(FragmentManager fm){
        try{
            FragmentTransaction ft = fm.beginTransaction();
            NormalLoadingDialogFragment nldf = NormalLoadingDialogFragment.newInstance();
            nldf.show(ft, "NormalLoadingDialog");
            return nldf;
        } catch (Exception e){}
        return null;
    }


    /**
     * Unlike showLoadingDialog, nothing is caught here, so a failure while showing reaches the
     * caller.
     */
    public SearchDialogFragment showSearchDialog(FragmentManager fm, ArrayList<SearchedProductItem> list, SearchedProductListener listener, String tag, Category category, Brand brand){
        SearchDialogFragment sdf = SearchDialogFragment.newInstance();
        sdf.setData(list, listener, tag, category, brand);
        sdf.show(fm.beginTransaction(), "SearchDialogFragment");
        return sdf;
    }

    /**
     * Uses the device time zone. The month and the day are padded, e.g. day 7 of month 3 gives
     * "year-03-07".
     */
    public String formatDate(long millis){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to get the calendar month used in the
        // result.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        String strMonth = month < 10 ? "0"+month : ""+month;
        String strDay = day < 10 ? "0"+day : ""+day;
        return year + "-" + strMonth + "-" + strDay;
    }

    public void loadImage(String imageKey, AppCompatImageView iv, Context context, boolean isServer){
        // For server images the key is appended directly to a base URL taken from the
        // "homeassure.server" system property, or a built-in default when it is unset; no
        // separator is inserted, so the key must carry its own path. Otherwise the key itself is
        // passed to Glide as the full location.
        String imageUrl = (isServer ) ?
                System.getProperty("homeassure.server", "https://media.example:86/")+imageKey :
                    imageKey;
        Glide.with(context)
                .load(imageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.default_glide_image))
                .into(iv);
    }

    /**
     * Passes the key to Glide unchanged, the same as the other overload with isServer false; the
     * placeholder shows until loading finishes.
     */
    public void loadImage(String imageKey, AppCompatImageView iv, Context context) {
        Glide.with(context)
                .load(imageKey)
                .apply(RequestOptions.placeholderOf(R.drawable.default_glide_image))
                .into(iv);
    }

    /**
     * No reference to the fragment is kept; the chosen date reaches the caller only through the
     * DateCallback.
     */
    public void showDatePicker(FragmentManager fm, DateCallback listener){
        DatePickerFragment dobPickerFragment = new DatePickerFragment();
        dobPickerFragment.setListener(listener);
        dobPickerFragment.show(fm, "DatePickerFragment");
    }

    /**
     * Returns the fragment so the caller can dismiss it; the answer is delivered through the
     * BooleanCallback.
     */
    public MessageDialogFragment showMessageDialog(FragmentManager fm, String message, BooleanCallback listener) {
        MessageDialogFragment mdf = MessageDialogFragment.newInstance();
        mdf.setData(message, listener);
        mdf.show(fm, "DatePickerFragment");
        return mdf;
    }

    public ConfirmationDialog showConfirmationDialog(FragmentManager fm, String message, BooleanCallback listener) {
        ConfirmationDialog cdf = ConfirmationDialog.newInstance();
        cdf.setData(message, listener);
        cdf.show(fm, "DatePickerFragment");
        return cdf;
    }


    public boolean hasSystemFeature(Context context, String featureId) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(featureId);
    }

    /**
     * Static, so one counter is shared by image and video names across every instance; it starts
     * at 20 and is incremented after each use, giving prefixes such as I_20, then V_21, then I_22.
     * createTempFile adds its own unique characters, so file uniqueness does not depend on this
     * counter, and the count restarts with each process.
     */
    public static int fileIndex = 20;

    private File createImageFile(Context context) throws IOException {
        String imageFileName = "I_" + fileIndex++;
        // Files go in the app-specific external Pictures directory; an IOException here propagates
        // to the capture method.
        File image = File.createTempFile(imageFileName, ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        return image;

    }

    public File compressImage(File f) {
        File compressedFile = null;
        try {
            // Scales the image to fit within 400 by 400 pixels at JPEG quality 50 and writes the
            // result to the public Pictures directory; on IOException the catch leaves
            // compressedFile null, so callers receive null.
            compressedFile = new id.zelory.compressor.Compressor(app.getApplicationContext())
                    .setMaxWidth(400)
                    .setMaxHeight(400)
                    .setQuality(50)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .compressToFile(f);
            Util.logMessage(TAG, (f != null ? f.getAbsolutePath() : "NO_IMAGE") +": to :"+
            (compressedFile != null ? compressedFile.getAbsolutePath() : "NO_IMAGE_COMRESSED") );
        } catch (IOException e) {
        }
        return compressedFile;
    }

    private File createVideoFile(Context context) throws IOException {

        String videoFileName = "V_" + fileIndex++;

        File video = File.createTempFile(videoFileName, ".mp4", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        return video;
    }

    /**
     * Creates the file first and passes its FileProvider URI as EXTRA_OUTPUT so the camera app
     * writes the full-size photo there. The authority string must match the provider declared for
     * the app. The result goes to onActivityResult of the fragment when one is given, else of the
     * activity, under reqCode.
     */
    public File captureImage(Activity a, Fragment f, int reqCode, View v) {
        File photoFile = null;
        try {
            photoFile = createImageFile(a.getApplicationContext());
            Uri photoURI = FileProvider.getUriForFile(a,
                    "com.branebex.homeassure.android.fileprovider",
                    photoFile);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            if (cameraIntent.resolveActivity(a.getPackageManager()) != null) {
                if(f != null)
                   f.startActivityForResult(cameraIntent, reqCode);
                else
                   a.startActivityForResult(cameraIntent, reqCode);

            } else {
                // With no camera app the empty file still exists and is still returned, so a
                // non-null result does not prove a photo was taken.
                showSnackbar(v, a.getResources().getString(R.string.sorry_no_camera_app_found));
            }
        } catch (Exception e) {}

        // Null only when creating the file or its URI threw; every exception in the block is
        // swallowed.
        return photoFile;
    }

    public File captureVideo(Activity a, Fragment f, int reqCode, View v) {
        File videoFile = null;
        try {
            videoFile = createVideoFile(a.getApplicationContext());
            Uri videoURI = FileProvider.getUriForFile(a,
                    "com.branebex.homeassure.android.fileprovider",
                    videoFile);
            Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI);
            // Same flow as captureImage but for video, with the same authority and directory and
            // the V_ prefix.
            videoIntent.putExtra(MediaStore.EXTRA_FULL_SCREEN, false);

            if (videoIntent.resolveActivity(a.getPackageManager()) != null) {
                if(f != null)
                    f.startActivityForResult(videoIntent, reqCode);
                else
                    a.startActivityForResult(videoIntent, reqCode);

            } else {
                showSnackbar(v, a.getResources().getString(R.string.sorry_no_camera_app_found));
            }
            Util.logMessage(TAG, "VIDEO:"+ ((videoFile != null)?videoFile.getAbsolutePath():"NO_VIDEO"));
        } catch (Exception e) {}
        return videoFile;
    }

    /**
     * Sent as the multipart field "file" under the file's own name; the type is declared
     * image/jpeg whatever the file actually holds.
     */
    public MultipartBody.Part imagePart(File f){
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), f);
        return MultipartBody.Part.createFormData("file", f.getName(), requestBody);
    }

    /**
     * Same field name "file" as imagePart, so the server tells the two apart only by the declared
     * video/mp4 type.
     */
    public MultipartBody.Part videoPart(File f){
        RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), f);
        return MultipartBody.Part.createFormData("file", f.getName(), requestBody);
    }

    /**
     * A null or empty array counts as fully granted; the loop stops at the first permission that
     * is not granted.
     */
    public boolean hasPermissions(Activity a, String[] permissions){
        if(permissions != null){
            for(int i=0; i<permissions.length; i++){
                int res = ContextCompat.checkSelfPermission(a, permissions[i]);
                if(res != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        }
        return true;
    }

    /**
     * True as soon as any one permission needs a rationale; null or empty arrays give false.
     */
    public boolean shouldShowRationale(Activity a, String[] permissions){
        boolean shouldShowRationale = false;
        if(permissions != null){
            for(int i=0; i<permissions.length; i++){
                if(ActivityCompat.shouldShowRequestPermissionRationale(a, permissions[i]))
                    return true;
            }
        }
        return shouldShowRationale;
    }

    /**
     * Returns true only when everything is already granted. False means either a system request is
     * now pending, or a rationale dialog is showing; if the user declines that dialog nothing is
     * requested and no permission callback follows. The request targets the fragment when one is
     * given, so results arrive in that fragment's callback rather than the activity's.
     */
    public boolean requestPermissions(Activity a, Fragment f, FragmentManager fm, String[] permissions, String alertMessage, int requestCode){
        if(!hasPermissions(a, permissions)){
            if(shouldShowRationale(a, permissions)){
                showMessageDialog(fm, alertMessage, new BooleanCallback() {
                    @Override
                    public void onAnswered(boolean confirmed) {
                        if(confirmed){
                            if(f != null)
                                f.requestPermissions(permissions, requestCode);
                            else
                                ActivityCompat.requestPermissions(a, permissions, requestCode);
                        }
                    }
                });
            } else{
                if(f != null)
                    f.requestPermissions(permissions, requestCode);
                else
                    ActivityCompat.requestPermissions(a, permissions, requestCode);
            }
            return false;
        }
        return true;
    }

    /**
     * Takes the grant results from a permission callback; a null or empty array gives true, so a
     * cancelled request that returns an empty array reads as granted.
     */
    public boolean allGranted(int[] permissions) {
        if(permissions != null){
            for(int i=0; i<permissions.length; i++){
                if(permissions[i] != PackageManager.PERMISSION_GRANTED){
                    return false;
                }
            }
        }
        return true;
    }

    public void showAddNewBrandDialog(FragmentManager fm, BrandSelectionCallback listener){
        SV_SellAddNewBrandDialogFragment addNewFragment = SV_SellAddNewBrandDialogFragment.newInstance();
        addNewFragment.setListener(listener);
        addNewFragment.show(fm, "SV_SellAddNewBrandDialogFragment");
    }

    public void showDateRangeDialog(FragmentManager fm, ResultCallback listener) {
        StartEndDateSelectorDialogFragment dateFilterFragment = StartEndDateSelectorDialogFragment.newInstance();
        dateFilterFragment.setDateListener(listener);
        dateFilterFragment.show(fm, "StartEndDateSelectorDialogFragment");
    }

    /**
     * True whenever any active network is reported, without checking whether it is actually
     * connected; any exception, such as a missing service, gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null;
        } catch (Exception e){}
        return false;
    }

    /**
     * Compared case-insensitively, so "surveyor executive" gives 2; an unknown role gives -1 and a
     * null role throws NullPointerException.
     */
    public int getRoleCode(String role){
        if(role.equalsIgnoreCase("Service Center Executive"))
            return 1;
        else if(role.equalsIgnoreCase("Surveyor Executive"))
            return 2;
        return -1;
    }
/////////////////////
    ////SALE KITS////
    //////////////////
    public void sortQuestions(SVR_KitDetailsItem item){
        // Sorts the item's question list in place, ascending by type.
        Collections.sort(item.getQuestions(), new QuestAnsComparator());
    }

    public static class QuestAnsComparator implements Comparator<QuestAns> {

        @Override
        public int compare(QuestAns o1, QuestAns o2) {
            return compareByType(o1, o2);
        }

        public int compareByType(QuestAns o1, QuestAns o2){
            // The sign of the difference sets the order: types 3 and 1 give 2, so the type-1
            // question goes first; equal types give 0 and keep their relative order because
            // Collections.sort is stable.
            return o1.getType() - o2.getType();
        }
    }

    public void showToast(Context ctx, String msg){
        // The toast is built from the application context of the injected application and shown
        // for the long duration.
        Toast.makeText(app.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    public boolean isValidEmail(String email){
        return email.matches(emailPattern);
    }

    /**
     * Passing finish as true also closes the current activity, so back from login does not return
     * to it.
     */
    public void navigateToLogin(Activity a, boolean finish){
        a.startActivity(new Intent(a, LoginActivity.class));
        if(finish){
            a.finish();
        }
    }

    public List<KitsSummaryItem> sortKits(SpinnerItem item, List<KitsSummaryItem> kits){
        // Sorts the given list in place and returns that same list; the spinner value selects the
        // ordering inside the comparator.
        Collections.sort(kits, new SVC_SoldKitsRcvAdapter.KitsSortComparator(item.getValue()));
        return kits;
    }

    /**
     * Dates are compared as strings, so the range is correct only for zero-padded year-month-day
     * text such as formatDate produces; both bounds are inclusive. Kits with no purchase date are
     * always kept, and a null list throws.
     */
    public List<KitsSummaryItem> filterByDateRange(List<KitsSummaryItem> kits, String startDate, String endDate) {
        List<KitsSummaryItem> itemsByDate = new ArrayList<KitsSummaryItem>();
        for(int i=0; i< kits.size(); i++){
            if(!Util.isEmpty(kits.get(i).getPurchasedate())){
                if(kits.get(i).getPurchasedate().compareTo(startDate) >= 0 && kits.get(i).getPurchasedate().compareTo(endDate) <= 0){
                    itemsByDate.add(kits.get(i));
                }
            } else {
                itemsByDate.add(kits.get(i));
            }
        }
        return itemsByDate;
    }

    /**
     * Spinner value 7 matches customer name, 8 phone and 9 kit id, each as a case-insensitive
     * substring, so keyword "98" keeps id 1987. Any other spinner value keeps nothing. A null list
     * gives an empty result, an empty keyword keeps every kit, and a kit whose field is missing
     * (null name or phone, id 0) is always kept. A null keyword or null customer throws.
     */
    public ArrayList<KitsSummaryItem> filterKits(List<KitsSummaryItem> kits, SpinnerItem spinnerItem, String keyword) {
        ArrayList<KitsSummaryItem> matchedKits = new ArrayList<KitsSummaryItem>();
        for(int i=0; kits != null && i<kits.size(); i++){
            switch (spinnerItem.getValue()){
                case 7: // customer name
                    if(kits.get(i).getCustomer().getName() != null){
                        if(kits.get(i).getCustomer().getName() != null){
                            if(kits.get(i).getCustomer().getName().toLowerCase().contains(keyword.toLowerCase())){
                                matchedKits.add(kits.get(i));
                            }
                        }
                    } else {
                        matchedKits.add(kits.get(i));
                    }
                    break;
                case 8: // customer phone
                    if(kits.get(i).getCustomer().getPhone() != null ){
                        if(kits.get(i).getCustomer().getPhone().toLowerCase().contains(keyword.toLowerCase())){
                            matchedKits.add(kits.get(i));
                        }
                    } else {
                        matchedKits.add(kits.get(i));
                    }
                    break;
                case 9: // kit id
                    if(kits.get(i).getId() != 0){
                        if((kits.get(i).getId()+"").toLowerCase().contains(keyword.toLowerCase())){
                            matchedKits.add(kits.get(i));
                        }
                    } else {
                        matchedKits.add(kits.get(i));
                    }
                    break;
            }
        }
        return matchedKits;
    }

}
