/*
 * Shows a full-screen dialog form for adding a product or editing one, with category and brand
 * spinners loaded through a presenter, a model name that is typed or picked from a search dialog,
 * an invoice yes/no choice, a purchase date, a serial number, a price and a camera photo of the
 * invoice. onCreateView starts the category and brand loads, and in edit mode it marks them
 * pending so the spinner selections made when the lists arrive do not clear the prefilled model. A
 * captured photo is compressed and uploaded straight away, and the id the server returns is stored
 * in invoiceImageId. Submitting validates the fields, builds or updates the Product and sends it
 * for price verification; an accepted result goes to the ProductSavedCallback and the dialog
 * closes. Each network call registers a RequestState in one shared holder, which decides when the
 * loading dialog closes.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.callbacks.BooleanCallback;
import com.branebex.homeassure.callbacks.DateCallback;
import com.branebex.homeassure.callbacks.NamedValue;
import com.branebex.homeassure.callbacks.SearchedProductListener;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.fragments.ConfirmationDialog;
import com.branebex.homeassure.fragments.NormalLoadingDialogFragment;
import com.branebex.homeassure.pojos.DeletedDetails;
import com.branebex.homeassure.pojos.KitItemStatus;
import com.branebex.homeassure.pojos.KitStatus;
import com.branebex.homeassure.pojos.RequestState;
import com.branebex.homeassure.pojos.RequestStateHolder;
import com.branebex.homeassure.pojos.SearchedProductItem;
import com.branebex.homeassure.pojos.sellkitspojos.Brand;
import com.branebex.homeassure.pojos.sellkitspojos.Category;
import com.branebex.homeassure.pojos.sellkitspojos.Product;
import com.branebex.homeassure.pojos.sellkitspojos.State;
import com.branebex.homeassure.pojos.sellkitspojos.VerifyProductPriceResponse;
import com.branebex.homeassure.splash.SplashContract;
import com.branebex.homeassure.svc_home_activity_root.adapters.SpinnerAdapter;
import com.branebex.homeassure.svc_home_activity_root.listing.BrandSelectionCallback;
import com.branebex.homeassure.svc_home_activity_root.listing.ProductSavedCallback;
import com.branebex.homeassure.svc_home_activity_root.upload.UploadContracts;
import com.branebex.homeassure.svc_home_activity_root.verifyprice.ProductPriceContract;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.MultipartBody;

/**
 * The fragment is its own listener for clicks, spinner and radio changes, the date picker and the
 * results of all three presenters, so after onCreateView the methods below are entered only
 * through those callbacks.
 */
public class SVC_SellAddProductDetailDialogFragment extends DialogFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener, DateCallback, SplashContract.ResultCallback, UploadContracts.UploadView, ProductPriceContract.PriceResultListener {
    private final String tag = "SVC_SellAddProductDetailDialogFragment";
    @BindView(R.id.loading_parent)
    RelativeLayout loading_parent;
    @BindView(R.id.back_image)
    AppCompatImageView back_image;
    @BindView(R.id.search_edit_text)
    AppCompatEditText search_edit_text;
    @BindView(R.id.serial_no)
    AppCompatEditText serial_no;
    @BindView(R.id.price)
    AppCompatEditText product_price;
    @BindView(R.id.add_btn)
    AppCompatTextView add_btn;
    @BindView(R.id.purchase_date_root_ll)
    LinearLayout purchase_date_root_ll;
    @BindView(R.id.product_category_spinner)
    AppCompatSpinner product_category_spinner;
    @BindView(R.id.brand_name_spinner)
    AppCompatSpinner brand_name_spinner;
    @BindView(R.id.tittle_text)
    AppCompatTextView tittle_text;
    @BindView(R.id.category_tv)
    AppCompatTextView category_tv;
    @BindView(R.id.brand_tv)
    AppCompatTextView brand_tv;
    @BindView(R.id.model_tv)
    AppCompatTextView model_tv;
    @BindView(R.id.serial_tv)
    AppCompatTextView serial_tv;
    @BindView(R.id.price_tv)
    AppCompatTextView price_tv;
    @BindView(R.id.invoice_check_tv)
    AppCompatTextView invoice_check_tv;
    @BindView(R.id.upload_tv)
    AppCompatTextView upload_tv;
    @BindView(R.id.purchase_date_tv)
    AppCompatTextView purchase_date_tv;
    @BindView(R.id.upload_images)
    AppCompatImageView upload_images;
    @BindView(R.id.uploaded_image)
    AppCompatImageView uploaded_image;
    @Inject
    CommonTask dialogHelper;
    @Inject
    AppPreferences userSession;
    @Inject
    UploadContracts.UploadPresenter imageUploadPresenter;
    @Inject
    SplashContract.Presenter productSearchPresenter;
    @Inject
    ProductPriceContract.PricePresenter productVerifyPresenter;
    @BindView(R.id.search_model_name_image)
    AppCompatImageView search_model_name_image;
    @BindView(R.id.product_category_spinner_image)
    AppCompatImageView product_category_spinner_image;
    @BindView(R.id.brand_name_spinner_image)
    AppCompatImageView brand_name_spinner_image;
    @BindView(R.id.date_chooser_image)
    AppCompatImageView date_chooser_image;
    @BindView(R.id.purchasedate)
    AppCompatEditText purchase_date;
    @BindView(R.id.invoice_available_rg)
    RadioGroup invoice_available_rg;
    @BindView(R.id.invoice_yes)
    AppCompatRadioButton invoice_yes;
    @BindView(R.id.invoice_no)
    AppCompatRadioButton invoice_no;
    @BindView(R.id.invoice)
    AppCompatTextView invoice_tv;
    /**
     * Set in onCreateView and used as the anchor for every snackbar.
     */
    View rootView;
    /**
     * Set only through setProduct, and read in onCreateView, so setProduct must run before the
     * view is created for edit mode to take effect.
     */
    private boolean editMode;
    private ConfirmationDialog confirmDialog;
    /**
     * In edit mode this is the caller's object, and submitProduct changes it in place; in add mode
     * submitProduct replaces it with a new Product.
     */
    private Product product;
    /**
     * submitProduct recomputes this from invoice_yes each time; populateFromProduct sets it only
     * when the product has an invoice image.
     */
    private boolean invoiceAvailable;
    SearchedProductItem selectedModel;
    private SpinnerAdapter categoryAdapter;
    private SpinnerAdapter brandAdapter;
    /**
     * Passed to the search dialog; a pick stores the item and writes its model into the text
     * field, and submitProduct later compares that text with selectedModel.getModel() to see
     * whether the user changed it.
     */
    SearchedProductListener searchItemListener;
    /**
     * True once a photo has been captured, or when edit mode prefilled an existing invoice image;
     * submitProduct requires it whenever invoice_yes is checked.
     */
    private boolean imageSelected;
    private String invoiceImagePath;
    /**
     * The server id from onImageUploaded. A new capture clears it, so verifyProduct refuses to
     * proceed until that photo's upload succeeds.
     */
    private String invoiceImageId;
    /**
     * Holds the file from captureImage, is replaced by its compressed copy in onActivityResult,
     * and is cleared once the upload succeeds.
     */
    private File photoFile;
    /**
     * Created lazily by ensureRequestState; requests are keyed by the numbers 1 (categories), 2
     * (brands), 3 (model search) and 5 (verification), which the result callbacks use to look them
     * up.
     */
    private RequestStateHolder requestStates;
    private NormalLoadingDialogFragment loadingDialog;
    /**
     * In edit mode each pair works like this: while the pending flag is true, selection events are
     * ignored; the first event after the list has loaded only sets the matching selected-once
     * flag; later events behave as in add mode.
     */
    private boolean categorySelectedOnce;
    private boolean brandSelectedOnce;
    private boolean categoryPending;
    private boolean brandPending;
    private boolean prefillPending;
    /**
     * The complete brand list built in onBrands, including the appended Other entry;
     * refreshBrandSpinner restores the adapter from it.
     */
    private ArrayList<NamedValue> brandItems;
    /**
     * If it is null, submitProduct validates the form and then does nothing more.
     */
    private ProductSavedCallback resultListener;

    /**
     * Sets the defaults for add mode. The anonymous listener writes to search_edit_text, so it may
     * only fire after ButterKnife has bound the view.
     */
    public SVC_SellAddProductDetailDialogFragment() {
        editMode = false;
        invoiceAvailable = false;
        selectedModel = null;
        searchItemListener = new SearchedProductListener() {
            @Override
            public void onProductSelected(SearchedProductItem searchedProductItem) {
                selectedModel = searchedProductItem;
                search_edit_text.setText(selectedModel.getModel());
            }
        };
        imageSelected = false;
        invoiceImagePath = null;
        invoiceImageId = null;
        requestStates = null;
        loadingDialog = null;
        categoryPending = false;
        brandPending = false;
        brandSelectedOnce = false;
        categorySelectedOnce = false;
        prefillPending = false;
    }

    /**
     * The arguments bundle is empty; the product, the mode and the result listener live only in
     * fields set through the setters.
     */
    public static SVC_SellAddProductDetailDialogFragment newInstance() {
        SVC_SellAddProductDetailDialogFragment fragment = new SVC_SellAddProductDetailDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Stores the mode and the product that onCreateView and populateFromProduct read, so it has to
     * be called before the fragment's view is created.
     */
    public void setProduct(boolean editMode, Product product) {
        this.editMode = editMode;
        this.product = product;
    }

    public void setResultListener(ProductSavedCallback resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Builds an untitled, full-screen dialog with a white background and an empty RelativeLayout
     * as its content; DialogFragment then puts the view from onCreateView into this dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout parent = new RelativeLayout(getActivity());
        parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(parent);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * Injection has to happen before the presenters are used; this registers the fragment with
     * each of them, and onDestroyView and onDestroy unregister it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BranebexApplication) getActivity().getApplication()).getAppComponent().inject(this);
        productSearchPresenter.setCallback(this);
        imageUploadPresenter.attachView(this);
        productVerifyPresenter.attach(this);
        Util.runGarbageCollection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.svc_sell_add_product_detail_dialog_fragment, container, false);
        ButterKnife.bind(this, rootView);
        tittle_text.setText(getContext().getResources().getText(R.string.add_product));
        back_image.setOnClickListener(this);
        add_btn.setOnClickListener(this);
        upload_images.setOnClickListener(this);
        search_model_name_image.setOnClickListener(this);
        date_chooser_image.setOnClickListener(this);
        // Removing the key listener stops keyboard input, so a date can be entered only through
        // the picker that a click on this field opens.
        purchase_date.setKeyListener(null);
        purchase_date.setOnClickListener(this);
        brand_name_spinner_image.setOnClickListener(this);
        product_category_spinner_image.setOnClickListener(this);
        upload_tv.setOnClickListener(this);
        // These flags are set before the spinners get their adapters and data, so in edit mode any
        // selection event that arrives before the lists load is ignored instead of clearing the
        // prefilled model.
        if (editMode) {
            categoryPending = true;
            brandPending = true;
            prefillPending = true;
        }
        // The adapters must exist before the loads start, because onCategories and onBrands write
        // their results into them.
        setupSpinners();
        requestCategories();
        requestBrands();
        // Only the text fields and radios are prefilled here; the category and brand are selected
        // later, in onCategories and onBrands, once their lists have arrived.
        if(editMode) {
            populateFromProduct();
        }
        getDialog().setCanceledOnTouchOutside(false);
        // Intercepts the back key and asks for confirmation before closing. The key listener sees
        // both the press and the release, so the isShowing check keeps it to one confirmation
        // dialog, and returning true consumes both events.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (confirmDialog == null || !confirmDialog.isShowing()) {
                        confirmDialog = dialogHelper.showConfirmationDialog(getFragmentManager(), getResources().getString(R.string.are_u_sure_want_to_discard_product), new BooleanCallback() {
                            @Override
                            public void onAnswered(boolean confirmed) {
                                if (confirmed) {
                                    dismiss();
                                }
                            }
                        });
                    }
                    return true;
                }
                return false;
            }
        });
        // Each field label is marked as required; only the invoice label is later switched between
        // its required and plain forms, by onCheckedChanged.
        category_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.svc_sld_itm_prd_detail_product_category_text)));
        brand_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.brand_name)));
        model_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.model_name)));
        invoice_check_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.invoice_available)));
        purchase_date_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.purchasedate)));
        serial_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.serial_no_text)));
        price_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.price)));
        invoice_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.invoice)));
        // The listener is attached after populateFromProduct has set the radios, so the prefill
        // does not change invoice_tv, and the label keeps the required form set above until the
        // user changes the choice.
        invoice_available_rg.setOnCheckedChangeListener(this);
        return rootView;
    }

    /**
     * Needs a product whose model name is set. The invoice image and invoiceImagePath are restored
     * only when the product has an invoice image and the invoice flag is set, which also counts as
     * an image already selected, so the user does not have to take a new photo.
     */
    public void populateFromProduct() {
        selectedModel = product.getModelName();
        search_edit_text.setText(product.getModelName().getModel());
        if(product.isInvoiceAvailable()) {
            invoice_yes.setChecked(true);
        } else {
            invoice_no.setChecked(true);
        }
        serial_no.setText(product.getSerialNumber());
        purchase_date.setText(product.getPurchaseDate());
        // The cast drops the fraction, so a stored price of 1499.75 appears as "1499", and that
        // whole number is what gets saved on the next submit.
        product_price.setText((int)product.getPrice()+"");
        if(product.isInvoiceAvailable() && product.getInvoiceImage() != null) {
            invoiceImagePath = product.getInvoiceImage();
            dialogHelper.loadImage(product.getInvoiceImage(), upload_images, getContext().getApplicationContext());
            imageSelected = true;
            invoiceAvailable = true;
        }
        invoiceImageId = product.getInvoiceImageId();
        // The uploaded tick appears only when the prefill found an invoice image and an id is
        // present.
        if(invoiceAvailable && invoiceImageId != null) {
            uploaded_image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both spinners use the same fragment listener; onItemSelected tells them apart by the id of
     * the parent view.
     */
    private void setupSpinners() {
        categoryAdapter = new SpinnerAdapter(getContext().getApplicationContext(), product_category_spinner);
        product_category_spinner.setAdapter(categoryAdapter);
        product_category_spinner.setOnItemSelectedListener(this);
        brandAdapter = new SpinnerAdapter(getContext().getApplicationContext(), brand_name_spinner);
        brand_name_spinner.setAdapter(brandAdapter);
        brand_name_spinner.setOnItemSelectedListener(this);
    }

    /**
     * Checks run in a fixed order, and the first failure shows its snackbar and stops. Category
     * and brand come first, then the text fields, then the price, then the invoice photo.
     */
    private void submitProduct() {
        Category selectedCategory = (Category) product_category_spinner.getSelectedItem();
        Brand selectedBrand = (Brand) brand_name_spinner.getSelectedItem();
        String modelName = search_edit_text.getText().toString();
        invoiceAvailable = invoice_yes.isChecked();
        String purchaseDate = purchase_date.getText().toString();
        String serialNo = serial_no.getText().toString();
        String price = product_price.getText().toString();
        // 1222222222 marks the "select" placeholder entry, 1111111111 the "Other" brand entry
        if (selectedCategory.getValue() == 1222222222) {
            dialogHelper.showSnackbar(rootView, getResources().getString(R.string.please_select_category));
        } else if (selectedBrand.getValue() == 1222222222) {
            dialogHelper.showSnackbar(rootView, getResources().getString(R.string.please_select_brand));
        } else if (selectedBrand.getValue() == 1111111111) {
            dialogHelper.showSnackbar(rootView, getResources().getString(R.string.please_select_valid_brand));
        } else if (Util.isEmpty(modelName)) {
            dialogHelper.showSnackbar(rootView, getResources().getString(R.string.please_enter_model_name));
        } else if (Util.isEmpty(purchaseDate)) {
            dialogHelper.showSnackbar(rootView, getResources().getString(R.string.please_choose_purchase_date));
        } else if (Util.isEmpty(serialNo)) {
            dialogHelper.showSnackbar(rootView, getResources().getString(R.string.please_enter_serial_no));
        } else if (Util.isEmpty(price)) {
            dialogHelper.showSnackbar(rootView, getResources().getString(R.string.please_enter_price));
        } else if (Util.toFloat(price) == 0 || (int)Util.toFloat(price) == 0) {
            dialogHelper.showSnackbar(rootView, getResources().getString(R.string.please_cehck_price));
        } else if (invoiceAvailable && !imageSelected) {
            dialogHelper.showSnackbar(rootView, getResources().getString(R.string.please_attach_invoice));
        } else {
            if (resultListener != null) {
                // If the user typed a model name without searching, or edited the name after
                // picking one, a fresh SearchedProductItem is built from the selected category and
                // brand ids and the typed name, using the fixed values shown.
                if (selectedModel == null || !modelName.equals(selectedModel.getModel())) {
                    selectedModel = new SearchedProductItem(selectedCategory.getCatid(), selectedBrand.getBrandid(), 0, modelName, 1111111111);
                }
                // Edit mode writes every field back into the caller's Product object; add mode
                // creates a new one tagged with the user id from preferences.
                if (editMode) {
                    product.setProductCategory(selectedCategory);

                    product.setBrand(selectedBrand);
                    product.setModelName(selectedModel);
                    product.setInvoiceAvailable(invoiceAvailable);
                    product.setPurchaseDate(purchaseDate);
                    product.setSerialNumber(serialNo);
                    product.setInvoiceImageId(invoiceImageId);
                    product.setPrice(Util.toFloat(price));
                    product.setInvoiceImage(invoiceImagePath);
                } else {
                    product = new Product(selectedCategory, selectedBrand, selectedModel, invoiceAvailable, purchaseDate, serialNo, Util.toFloat(price), invoiceImagePath, invoiceImageId, userSession.getUserUniqueId());
                }

                // verifyProduct checks again, this time that a captured invoice photo has finished
                // uploading.
                verifyProduct();
            }
        }
    }

    /**
     * Search is refused for the Other entry and for a brand whose value is 15; otherwise it starts
     * a model search for the selected category and brand ids.
     */
    private void searchModel() {
        Category selectedCategory = (Category) product_category_spinner.getSelectedItem();
        Brand selectedBrand = (Brand) brand_name_spinner.getSelectedItem();
        if (selectedBrand.getValue() == 1111111111 || selectedBrand.getValue() == 15) {
            dialogHelper.showSnackbar(rootView, getResources().getString(R.string.corry_u_cant_search_for_this_brand));
        } else {
            searchProducts(selectedCategory.getCatid(), selectedBrand.getBrandid());
        }
    }

    private void showDatePicker() {
        // Passing this fragment as the DateCallback routes the chosen date to onDateSelected.
        dialogHelper.showDatePicker(getFragmentManager(), this);
    }

    /**
     * The date field and its icon both open the picker, each spinner icon opens its spinner
     * through performClick, upload_tv retries the upload, and tapping the invoice image starts a
     * new capture.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                dismiss();
                break;
            case R.id.add_btn:
                submitProduct();
                break;
            case R.id.purchasedate:
            case R.id.date_chooser_image:
                showDatePicker();
                break;
            case R.id.search_model_name_image:
                searchModel();
                break;
            case R.id.product_category_spinner_image:
                product_category_spinner.performClick();
                break;
            case R.id.brand_name_spinner_image:
                brand_name_spinner.performClick();
                break;
            case R.id.upload_tv:
                uploadSelectedImage();
                break;
            case R.id.upload_images:
                takePhoto();
                break;
            default:
                break;
        }
    }

    /**
     * Compares the formatted date with today's formatted date as plain strings. This matches date
     * order only if formatDate produces text whose character order follows the calendar, for
     * example year first with fixed-width parts.
     */
    @Override
    public void onDateSelected(String prePurchaseDate, int year, int month, int day) {
        if (prePurchaseDate.compareTo(dialogHelper.formatDate(System.currentTimeMillis())) > 0) {
            dialogHelper.showToast(getContext().getApplicationContext(), "Sorry you can't select date in future.");
        } else {
            purchase_date.setText(prePurchaseDate);
        }
    }

    /**
     * When requestPermissions reports that the permissions are in place, capture starts at once;
     * otherwise the answer comes back through onRequestPermissionsResult under the same request
     * code 10001, which starts the capture there.
     */
    private void takePhoto() {
        if (dialogHelper.hasSystemFeature(getContext(), PackageManager.FEATURE_CAMERA)) {
            if (dialogHelper.requestPermissions(getActivity(),
                    this,
                    getFragmentManager(),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    getResources().getString(R.string.camera_permission_explanation),
                    10001)) {
                photoFile = dialogHelper.captureImage(getActivity(), this, 10001, rootView);
            }
        } else {
            dialogHelper.showSnackbar(rootView, getResources().getString(R.string.sorry_no_camera_feature));
        }
    }

    /**
     * Handles only the capture started with code 10001. The compressed copy replaces photoFile and
     * the original file is deleted; the old invoice id is cleared so the new photo has to upload
     * before verification; the upload starts immediately.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && photoFile != null) {
            File oldPhotoFile = photoFile;
            photoFile = dialogHelper.compressImage(photoFile);
            try {
                if (oldPhotoFile != null && oldPhotoFile.exists()) {
                    Util.logMessage(tag, "DELETED:" + oldPhotoFile.delete() + "--" + photoFile.getAbsolutePath());
                }
            } catch (Exception e) {
            }
            invoiceImagePath = photoFile.getAbsolutePath();
            dialogHelper.loadImage(invoiceImagePath, upload_images, getContext().getApplicationContext());
            imageSelected = true;
            invoiceImageId = null;
            // Made visible here, then hidden again at once by uploadSelectedImage; onImageUploaded
            // shows it again only if the upload fails, so it works as a retry button.
            upload_tv.setVisibility(View.VISIBLE);
            uploadSelectedImage();
        }
    }

    /**
     * Cancels any upload still running so that only the latest photo's result arrives, then shows
     * the overlay that onImageUploaded hides. It sends the current photoFile, so a retry sends the
     * same compressed file again.
     */
    public void uploadSelectedImage() {
        try {
            if (imageUploadPresenter != null) {
                imageUploadPresenter.cancel();
            }
            upload_tv.setVisibility(View.GONE);
            loading_parent.setVisibility(View.VISIBLE);
            MultipartBody.Part body = dialogHelper.imagePart(photoFile);
            imageUploadPresenter.uploadImage(body);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10001: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && dialogHelper.allGranted(grantResults)) {
                    photoFile = dialogHelper.captureImage(getActivity(), this, 10001, rootView);
                } else {
                    dialogHelper.showSnackbar(rootView, getResources().getString(R.string.sorry_camera_permission_denied));
                }
            }
        }
    }

    /**
     * In edit mode the first event after the list loads is the programmatic selection of the
     * product's saved value, and it is swallowed: for example, onCategories clears categoryPending
     * and selects the saved category, the event sets categorySelectedOnce, and only a later user
     * choice resets the brand list. Choosing the Other brand opens the add-brand dialog in both
     * modes.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.product_category_spinner:
                Category selectedCategory = (Category) parent.getItemAtPosition(position);
                Util.logMessage(tag, "Category:" + selectedCategory);
                if (editMode) {
                    if (categoryPending || categorySelectedOnce) {
                        if (categorySelectedOnce) {
                            refreshBrandSpinner();
                        }
                    } else {
                        categorySelectedOnce = true;
                    }
                } else {
                    refreshBrandSpinner();
                }
                break;
            case R.id.brand_name_spinner:
                Brand selectedBrand = (Brand) parent.getItemAtPosition(position);
                Util.logMessage(tag, "Brand:" + selectedBrand);
                if (editMode) {
                    if (brandPending || brandSelectedOnce) {
                        if (brandSelectedOnce) {
                            clearModelSearch();
                        }
                    } else {
                        brandSelectedOnce = true;
                    }
                } else {
                    clearModelSearch();
                }
                if (selectedBrand.getValue() == 1111111111) {
                    showAddBrandDialog();
                }
                break;
        }

    }

    /**
     * Resets the brand spinner to the full loaded list, which drops brands added through the
     * add-brand dialog. brandItems is null until onBrands succeeds, and the list and the selection
     * change only when items exist.
     */
    private void refreshBrandSpinner() {
        if (brandItems != null) brandAdapter.setItems(brandItems);
        if (brandItems != null && brandItems.size() > 0) {
            brand_name_spinner.setSelection(0);
        }
    }

    /**
     * Called on a brand change, so a model picked under the previous brand is not submitted with
     * the new one.
     */
    private void clearModelSearch() {
        search_edit_text.setText("");
        selectedModel = null;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do Nothing
    }

    /**
     * The callback adds the returned brand unless the dialog was cancelled while the spinner
     * already had at least two entries. After an add it selects the entry second from the end, so
     * with 12 entries it selects index 10. A cancel with two or more entries adds nothing but
     * still selects that index; the selection fires onItemSelected, which clears the model.
     */
    private void showAddBrandDialog() {
        BrandSelectionCallback addBrandCallback = new BrandSelectionCallback() {
            @Override
            public void onBrandSelected(Brand selectedBrand, boolean cancelled) {
                if (!cancelled || brand_name_spinner.getCount() < 2) {
                    brandAdapter.addItem(selectedBrand);
                    if (brand_name_spinner.getCount() == 1) {
                        brand_name_spinner.setSelection(1);
                    } else if (brand_name_spinner.getCount() >= 2) {
                        brand_name_spinner.setSelection(brand_name_spinner.getCount() - 2);
                    }
                } else {
                    brand_name_spinner.setSelection(brand_name_spinner.getCount() - 2);
                }
            }
        };
        dialogHelper.showAddNewBrandDialog(getFragmentManager(), addBrandCallback);
    }

    public void searchProducts(int catid, int brandId) {
        // The request is registered before the presenter call, so onSearchResults always finds the
        // state for key 3.
        ensureRequestState();
        requestStates.addRequest(new RequestState("SearchProduct", false, false, 3));
        productSearchPresenter.searchProducts(catid, brandId);
    }

    private void requestBrands() {
        ensureRequestState();
        requestStates.addRequest(new RequestState("Brand", false, false, 2));
        productSearchPresenter.loadBrands();
    }

    /**
     * All pending requests share one loading dialog; a new one is opened only when none is
     * showing, and the result callbacks dismiss it.
     */
    private void ensureRequestState() {
        if (requestStates == null) {
            requestStates = new RequestStateHolder();
        }
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = dialogHelper.showLoadingDialog(getFragmentManager());
        }
    }

    private void requestCategories() {
        ensureRequestState();
        requestStates.addRequest(new RequestState("Category", false, false, 1));
        productSearchPresenter.loadCategories();
    }

    @Override
    public void onStates(boolean success, String msg, ArrayList<State> states) {

    }

    /**
     * Marks key 2 as answered and closes the loading dialog once the holder reports everything
     * acknowledged. On success it appends Other, stores the full list and, in edit mode, clears
     * brandPending before selecting the saved brand, so that selection counts as the swallowed
     * first event. On failure it shows a network message if offline, otherwise the server's
     * message.
     */
    @Override
    public void onBrands(boolean received, String msg, ArrayList<Brand> brands) {
        requestStates.getRequestState(2).setAcknowledged(true);
        if (requestStates.isAcknowledged() && (loadingDialog != null )) {
            loadingDialog.dismiss();
        }
        if (received) {
            requestStates.getRequestState(2).setSuccess(true);
            // This appends to the list the presenter passed in, and happens before the spinner
            // items are built, so Other appears in the spinner and in brandItems.
            brands.add(new Brand("Other", 1111111111));
            brandItems = Brand.getAllSpinnerItems(brands);
            brandAdapter.setItems(brandItems);
            if (editMode) {
                brandPending = false;
                brand_name_spinner.setSelection(brandAdapter.indexOfItem(product.getBrand()));
            }
        }
        else {
            if (!dialogHelper.isNetworkAvailable(getContext().getApplicationContext())) {
                dialogHelper.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
            } else {
                dialogHelper.showSnackbar(rootView, msg);
            }
        }
    }

    /**
     * Works like onBrands, for key 1 and the category spinner. It adds no extra entry, and in edit
     * mode it clears categoryPending before selecting the saved category.
     */
    @Override
    public void onCategories(boolean received, String msg, ArrayList<Category> categories) {
        requestStates.getRequestState(1).setAcknowledged(true);
        if (requestStates.isAcknowledged() && (loadingDialog != null )) {
            loadingDialog.dismiss();
        }
        if (received) {
            requestStates.getRequestState(1).setSuccess(true);
            categoryAdapter.setItems(Category.getAllSpinnerItems(categories));
            if (editMode) {
                categoryPending = false;
                product_category_spinner.setSelection(categoryAdapter.indexOfItem(product.getProductCategory()));
            }
        } else {
            if (!dialogHelper.isNetworkAvailable(getContext().getApplicationContext())) {
                dialogHelper.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
            } else {
                dialogHelper.showSnackbar(rootView, msg);
            }
        }
    }


    /**
     * Marks key 3 as answered. It counts as success only if the list is non-empty, and then opens
     * the search dialog with the current text, category and brand; a pick comes back through
     * searchItemListener. The context checks keep a result that arrives after detachment from
     * touching resources.
     */
    @Override
    public void onSearchResults(boolean received, String msg, ArrayList<SearchedProductItem> searchedProducts) {
        requestStates.getRequestState(3).setAcknowledged(true);
        if (requestStates.isAcknowledged() && (loadingDialog != null )) {
            loadingDialog.dismiss();
        }
        if (received) {
            if (searchedProducts != null && searchedProducts.size() != 0) {
                requestStates.getRequestState(3).setSuccess(true);
                Category selectedCategory = (Category) product_category_spinner.getSelectedItem();
                Brand selectedBrand = (Brand) brand_name_spinner.getSelectedItem();
                dialogHelper.showSearchDialog(getFragmentManager(), searchedProducts, searchItemListener, search_edit_text.getText().toString(), selectedCategory, selectedBrand);
            } else {
                dialogHelper.showSnackbar(rootView, getResources().getString(R.string.sorry_no_model_name_found_this_category_and_brand));
            }
        } else {
            if (getContext() != null && !dialogHelper.isNetworkAvailable(getContext().getApplicationContext())) {
                dialogHelper.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
            } else if (getContext() != null) {
                dialogHelper.showSnackbar(rootView, msg);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Stops all three presenters before passing on to the superclass. The same teardown runs
        // in onDestroy() and handleSessionExpired().
        imageUploadPresenter.cancel();
        productVerifyPresenter.dispose();
        productSearchPresenter.release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        imageUploadPresenter.cancel();
        productVerifyPresenter.dispose();
        productSearchPresenter.release();
        super.onDestroy();
    }

    /**
     * Hides the overlay first in both cases. On success it stores the id that verifyProduct needs,
     * shows the tick and drops photoFile; on failure it shows upload_tv again so the same file can
     * be resent.
     */
    @Override
    public void onImageUploaded(boolean received, String msg, String imageId) {
        loading_parent.setVisibility(View.GONE);
        if (!received) {
            upload_tv.setVisibility(View.VISIBLE);
        }
        if (received) {
            invoiceImageId = imageId;
            uploaded_image.setVisibility(View.VISIBLE);
            dialogHelper.showSnackbar(rootView, getResources().getString(R.string.image_uploaded_successfully));
            photoFile = null;
            Util.runGarbageCollection();
        } else {
            if (!dialogHelper.isNetworkAvailable(getContext().getApplicationContext())) {
                dialogHelper.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
            } else {
                dialogHelper.showSnackbar(rootView, msg);
            }
        }
    }

    @Override
    public void onVideoUploaded(boolean received, String msg, String referenceId) {

    }

    @Override
    public void onKitStatuses(boolean received, String msg, ArrayList<KitStatus> kitStatuses) {

    }

    @Override
    public void onKitItemStatuses(boolean received, String msg, ArrayList<KitItemStatus> itemStatuses) {

    }

    @Override
    public void onDeletedDetails(boolean received, String msg, ArrayList<DeletedDetails> deletedDetails) {

    }

    /**
     * Blocks verification while the invoice is marked available but no upload id is present, for
     * example after a failed upload. Otherwise it registers key 5 and sends the product built by
     * submitProduct.
     */
    public void verifyProduct() {
        if (invoiceAvailable && invoiceImageId == null) {
            dialogHelper.showSnackbar(rootView, getResources().getString(R.string.please_upload_invoice_image_first));
        } else {
            ensureRequestState();
            requestStates.addRequest(new RequestState("VerifyProduct", false, false, 5));
            productVerifyPresenter.verify(product);
        }
    }

    /**
     * Stops all presenters before leaving for the login screen; onResult calls it on a 401
     * response.
     */
    public void handleSessionExpired() {
        imageUploadPresenter.cancel();
        productVerifyPresenter.dispose();
        productSearchPresenter.release();
        dialogHelper.navigateToLogin(getActivity(), true);
    }

    /**
     * Marks key 5 and closes the loading dialog without checking the holder. Only an ACTIVATED or
     * PENDING result counts as accepted: the result, coverage and premium are copied into the
     * product's response, the listener is told whether this was an edit, a toast shows the server
     * text or a default message, and the dialog closes.
     */
    @Override
    public void onResult(boolean received, String msg, VerifyProductPriceResponse response, int responseCode) {
        requestStates.getRequestState(5).setAcknowledged(true);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (received && (response.getResult() == VerifyProductPriceResponse.ACTIVATED || response.getResult() == VerifyProductPriceResponse.PENDING)) {
            requestStates.getRequestState(5).setSuccess(true);
            product.getResponse().setResult(response.getResult());
            product.getResponse().setCoverage(response.getCoverage());
            product.getResponse().setPremium(response.getPremium());
            if (editMode) {
                resultListener.onProductSaved(true, product);
            } else {
                resultListener.onProductSaved(false, product);
            }
            if (getContext() != null && response.getResult() == VerifyProductPriceResponse.ACTIVATED) {
                dialogHelper.showToast(getContext().getApplicationContext(), Util.isEmpty(msg) ? VerifyProductPriceResponse.ACTIVATED_MESSAGE : msg);
            } else if (getContext() != null && response.getResult() == VerifyProductPriceResponse.PENDING) {
                dialogHelper.showToast(getContext().getApplicationContext(), Util.isEmpty(msg) ? VerifyProductPriceResponse.PENDING_MESSAGE : msg);
            }
            dismiss();
        } else if (received) {
            if (getContext() != null && (response.getResult() == VerifyProductPriceResponse.REJECTED || response.getResult() > VerifyProductPriceResponse.PENDING)) {
                dialogHelper.showToast(getContext(), Util.isEmpty(msg) ? VerifyProductPriceResponse.REJECTED_MESSAGE : msg);
            } else if (rootView != null) {
                dialogHelper.showSnackbar(rootView, getResources().getString(R.string.sorry_price_not_in_range));
            }
        } else {
            // If nothing usable came back, 401 means the session has expired and the user is sent
            // to log in; other failures get a network or server message, and only while the view
            // still exists.
            if (responseCode == 401) {
                dialogHelper.showToast(getContext().getApplicationContext(), "Sorry your session has been expired, please login again");
                handleSessionExpired();
            } else if (rootView != null && !dialogHelper.isNetworkAvailable(getContext().getApplicationContext())) {
                dialogHelper.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
            } else if (rootView != null) {
                dialogHelper.showSnackbar(rootView, msg);
            }
        }
    }

    /**
     * Yes marks the invoice label as required and no shows it plain, in line with submitProduct,
     * which requires a photo only when invoice_yes is checked.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.invoice_available_rg) {
            switch (checkedId) {
                case R.id.invoice_yes:
                    invoice_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.invoice)));
                    break;
                case R.id.invoice_no:
                    invoice_tv.setText(getResources().getString(R.string.invoice));
                    break;
            }
        }
    }
}
