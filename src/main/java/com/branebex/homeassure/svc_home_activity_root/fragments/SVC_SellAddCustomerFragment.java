/*
 * Collects a customer's name, contact, address, email and a state, city and pin choice, stores
 * them on the shared SellKitDataAccess object, then reports step 1 done to the StepListener.
 * onCreate injects the presenter and registers this fragment as its result callback; onCreateView
 * binds the views, wires the spinners and asks the presenter for states, which arrive in onStates.
 * The spinners cascade: picking a state fills the city list, and picking a city fills the pin
 * list. When customer data already exists, the restore flags make that cascade reselect the saved
 * state, city and pin in that order. setFlowController must be called before onCreate, because
 * onCreate and onCreateView use the flow controller without a null check.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.callbacks.SellKitDataAccess;
import com.branebex.homeassure.fragments.NormalLoadingDialogFragment;
import com.branebex.homeassure.pojos.DeletedDetails;
import com.branebex.homeassure.pojos.KitItemStatus;
import com.branebex.homeassure.pojos.KitStatus;
import com.branebex.homeassure.pojos.SearchedProductItem;
import com.branebex.homeassure.pojos.sellkitspojos.Brand;
import com.branebex.homeassure.pojos.sellkitspojos.Category;
import com.branebex.homeassure.pojos.sellkitspojos.City;
import com.branebex.homeassure.pojos.sellkitspojos.Customer;
import com.branebex.homeassure.pojos.sellkitspojos.Pin;
import com.branebex.homeassure.pojos.sellkitspojos.State;
import com.branebex.homeassure.splash.SplashContract;
import com.branebex.homeassure.svc_home_activity_root.adapters.SpinnerAdapter;
import com.branebex.homeassure.svc_home_activity_root.listing.StepListener;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import java.util.ArrayList;

import javax.inject.Inject;

public class SVC_SellAddCustomerFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, SplashContract.ResultCallback {

    /**
     * Tag passed to Util.logMessage when a state or city is selected.
     */
    private final String tag = "SVC_SellAddCustomerFragment";
    /**
     * Set to false once validateAndSave accepts the form.
     */
    private boolean isNewCustomer = true;

    /**
     * All three are set together by requestRestore. Each clears in onItemSelected once its spinner
     * shows the saved value, and the city and pin steps wait until the step before them has
     * finished.
     */
    private boolean restoreStatePending = false, restoreCityPending = false, restorePinPending = false;

    @BindView(R.id.customer_name)
    AppCompatEditText customer_name;

    @BindView(R.id.contact)
    AppCompatEditText contact;

    @BindView(R.id.address)
    AppCompatEditText address;

    @BindView(R.id.email)
    AppCompatEditText email;

    @BindView(R.id.state_spinner)
    AppCompatSpinner state_spinner;

    @BindView(R.id.state_spinner_image)
    AppCompatImageView state_spinner_image;

    @BindView(R.id.city_spinner)
    AppCompatSpinner city_spinner;

    @BindView(R.id.city_spinner_image)
    AppCompatImageView city_spinner_image;

    @BindView(R.id.pin_spinner)
    AppCompatSpinner pin_spinner;

    @BindView(R.id.pin_spinner_image)
    AppCompatImageView pin_spinner_image;

    @BindView(R.id.clear_tv)
    AppCompatTextView clear_tv;

    @BindView(R.id.save_next)
    LinearLayout save_next;


    @BindView(R.id.customer_tv)
    AppCompatTextView customer_tv;

    @BindView(R.id.contact_tv)
    AppCompatTextView contact_tv;

    @BindView(R.id.address_tv)
    AppCompatTextView address_tv;

    @BindView(R.id.email_tv)
    AppCompatTextView email_tv;

    @BindView(R.id.state_tv)
    AppCompatTextView state_tv;

    @BindView(R.id.city_tv)
    AppCompatTextView city_tv;

    @BindView(R.id.pin_tv)
    AppCompatTextView pin_tv;


    /**
     * Created in setupSpinners. setItems replaces their lists as states, cities and pins load, and
     * indexOfItem maps a saved object back to a spinner position.
     */
    private SpinnerAdapter stateAdapter;
    private SpinnerAdapter cityAdapter;
    private SpinnerAdapter pinAdapter;

    /**
     * Optional: validateAndSave calls onStepCompleted(1) only when a navigator has been set.
     */
    private StepListener navigator;


    /**
     * Root of the inflated layout, used as the anchor view for every snackbar.
     */
    View rootView;

    @Inject
    CommonTask commonTask;

    @Inject
    SplashContract.Presenter presenter;

    /**
     * Dialog shown by loadStates; it is dismissed when onStates arrives or before a new one is
     * shown.
     */
    private NormalLoadingDialogFragment loadingDialog;

    /**
     * Holds the customer data shared across steps; onCreate, onCreateView, onItemSelected,
     * onStates and validateAndSave all read it.
     */
    private SellKitDataAccess flowController;

    /**
     * The argument bundle is empty; the flow controller and navigator are supplied afterwards
     * through their setters.
     */
    public static SVC_SellAddCustomerFragment newInstance() {
        SVC_SellAddCustomerFragment frag = new SVC_SellAddCustomerFragment();

        Bundle args = new Bundle();
        frag.setArguments(args);

        return frag;
    }

    public void setFlowController(SellKitDataAccess flowController) {
        this.flowController = flowController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills commonTask and presenter. The callback is registered here so the
        // onStates result, requested later in onCreateView, has a receiver.
        BranebexApplication app = (BranebexApplication) getActivity().getApplication();
        app.getAppComponent().inject(this);
        presenter.setCallback(this);

        flowController.setStartedStep(1);

    }

    public void setNavigator(StepListener navigator) {
        this.navigator = navigator;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_svc_sell_add_customer, container, false);
        // Binding must come before the listener and spinner setup below, since those fields are
        // null until it runs.
        ButterKnife.bind(this, rootView);

        clear_tv.setOnClickListener(this);
        save_next.setOnClickListener(this);
        state_spinner_image.setOnClickListener(this);
        city_spinner_image.setOnClickListener(this);
        pin_spinner_image.setOnClickListener(this);

        // The adapters are attached before loadStates so onStates has a stateAdapter to fill.
        setupSpinners();

        loadStates();

        // Each of the seven field labels is built from a string resource and passed through
        // Util.asRequiredLabel.
        customer_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.svc_sold_kits_customer_name)));
        contact_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.profile_contact_text)));
        address_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.profile_address_text)));
        email_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.profile_emailId_text)));
        state_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.state)));
        city_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.city)));
        pin_tv.setText(Util.asRequiredLabel(getResources().getString(R.string.pin)));

        // Only the text fields are refilled here. The state, city and pin are restored later
        // through onStates and onItemSelected, because their lists have not loaded yet.
        if (flowController.getCustomerData() != null) {
            customer_name.setText(flowController.getCustomerData().getCustomerName());
            contact.setText(flowController.getCustomerData().getContact());
            email.setText(flowController.getCustomerData().getEmail());
            address.setText(flowController.getCustomerData().getAddress());
        }

        return rootView;
    }

    private void setupSpinners() {

        // Each spinner gets its own adapter built on the application context. All three share this
        // fragment as their selection listener, so onItemSelected tells them apart by the parent's
        // id.
        stateAdapter = new SpinnerAdapter(getContext().getApplicationContext(), state_spinner);
        state_spinner.setAdapter(stateAdapter);
        state_spinner.setOnItemSelectedListener(this);

        cityAdapter = new SpinnerAdapter(getContext().getApplicationContext(), city_spinner);
        city_spinner.setAdapter(cityAdapter);
        city_spinner.setOnItemSelectedListener(this);

        pinAdapter = new SpinnerAdapter(getContext().getApplicationContext(), pin_spinner);
        pin_spinner.setAdapter(pinAdapter);
        pin_spinner.setOnItemSelectedListener(this);


    }

    /**
     * Replaces the city list with the given state's cities and sets the city selection to index 0.
     * Pins are loaded from the city selection callback.
     */
    private void loadCities(State state) {
        cityAdapter.setItems(City.getCities(state.getCities()));
        city_spinner.setSelection(0);
    }

    /**
     * Replaces the pin list with the given city's pincodes; unlike loadCities, it does not set a
     * selection.
     */
    private void loadPins(City city) {
        pinAdapter.setItems(Pin.getPins(city.getPincodes()));
    }

    /**
     * Empties the name, contact and address fields; the email field and the spinner choices are
     * left as they are.
     */
    private void clearForm() {
        customer_name.setText("");
        contact.setText("");
        address.setText("");
    }

    /**
     * The checks run in a fixed order and stop at the first failure with one snackbar, so only one
     * message shows at a time. The customer is stored and the step reported only when every check
     * passes.
     */
    private void validateAndSave() {

        final String customer = customer_name.getText().toString();
        final String contactNo = contact.getText().toString();
        final String addr = address.getText().toString();
        final String emailId = email.getText().toString();

        final State selectedState = (State) state_spinner.getSelectedItem();
        final City selectedCity = (City) city_spinner.getSelectedItem();
        final Pin selectedPin = (Pin) pin_spinner.getSelectedItem();

        //1. Check customer name
        if (Util.isEmpty(customer)) {
            commonTask.showSnackbar(rootView, getResources().getString(R.string.please_enter_customer_name));
            return;
        }
        //2. Check contact
        if (Util.isEmpty(contactNo)) {
            commonTask.showSnackbar(rootView, getResources().getString(R.string.please_enter_contact));
            return;
        }
        //3. Check contact in correct format
        if (contactNo.length() != 10) {
            commonTask.showSnackbar(rootView, getResources().getString(R.string.please_enter_contact_in_correct_format));
            return;
        }
        //4. Check address
        if (Util.isEmpty(addr)) {
            commonTask.showSnackbar(rootView, getResources().getString(R.string.please_enter_address));
            return;
        }

        //5. Check email
        if (Util.isEmpty(emailId)) {
            commonTask.showSnackbar(rootView, getResources().getString(R.string.please_enter_email_address));
            return;
        }

        //6. Check email in correct format
        if (!commonTask.isValidEmail(emailId)) {
            commonTask.showSnackbar(rootView, getResources().getString(R.string.email_is_not_valid));
            return;
        }


        //7. Check State
        if (selectedState.getId() == 1222222222) {
            commonTask.showSnackbar(rootView, getResources().getString(R.string.please_select_state));
            return;
        }

        //8. Check City
        if (selectedCity.getId() == 1222222222) {
            commonTask.showSnackbar(rootView, getResources().getString(R.string.please_select_city));
            return;
        }

        //9. Check Pin
        if (selectedPin.getValue() == 1222222222) {
            commonTask.showSnackbar(rootView, getResources().getString(R.string.please_select_pin));
            return;
        }

        isNewCustomer = false;  //form submitted

        // An existing Customer is updated in place; otherwise a new one is built from the same
        // seven values and handed to the flow controller.
        if (flowController.getCustomerData() != null) {
            flowController.getCustomerData().setCustomerName(customer);
            flowController.getCustomerData().setContact(contactNo);
            flowController.getCustomerData().setAddress(addr);
            flowController.getCustomerData().setEmail(emailId);
            flowController.getCustomerData().setState(selectedState);
            flowController.getCustomerData().setCity(selectedCity);
            flowController.getCustomerData().setPin(selectedPin);
        } else {
            Customer cust = new Customer(customer, contactNo, emailId, addr, selectedState, selectedCity, selectedPin);
            flowController.setCustomerData(cust);
        }

        // The step number matches setStartedStep(1) in onCreate.
        if (navigator != null)
            navigator.onStepCompleted(1);

    }


    @Override
    public void onClick(View v) {
        // Tapping the image next to a spinner calls performClick on that spinner, so it opens the
        // same dropdown as tapping the spinner itself.
        switch (v.getId()) {
            case R.id.clear_tv:
                clearForm();
                break;
            case R.id.save_next:
                validateAndSave();
                break;
            case R.id.state_spinner_image:
                state_spinner.performClick();
                break;
            case R.id.city_spinner_image:
                city_spinner.performClick();
                break;
            case R.id.pin_spinner_image:
                pin_spinner.performClick();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()) {

            case R.id.state_spinner:

                // On the first callback after states load, this jumps to the saved state. That
                // selection fires this case again and loads the saved state's cities; the flag
                // clears only once the saved state is the one selected.
                if (null != flowController.getCustomerData() && restoreStatePending) {
                    // Example: with the saved state at index 4 and a first callback at position 0,
                    // 0 != 4 keeps the flag true and setSelection(4) follows. The next callback at
                    // position 4 sets the flag to false.
                    restoreStatePending = position != stateAdapter.indexOfItem(flowController.getCustomerData().getState());
                    state_spinner.setSelection(stateAdapter.indexOfItem(flowController.getCustomerData().getState()));
                }

                // Cities load for whatever position this callback reports, so during a restore the
                // first pass loads the first state's cities before the reselection replaces them.
                State state = (State) state_spinner.getItemAtPosition(position);
                loadCities(state);


                Util.logMessage(tag, "STATE:" + state);

                break;
            case R.id.city_spinner:

                // Waits until the state is restored, so the saved city is looked up in the
                // restored state's city list; the flag clears once the saved city is selected.
                if (null != flowController.getCustomerData() && !restoreStatePending && restoreCityPending) {
                    restoreCityPending = position != cityAdapter.indexOfItem(flowController.getCustomerData().getCity());
                    city_spinner.setSelection(cityAdapter.indexOfItem(flowController.getCustomerData().getCity()));
                }

                // Pins load for the reported city, so the restored city's pins are in place before
                // the pin step runs.
                City city = (City) city_spinner.getItemAtPosition(position);
                loadPins(city);

                Util.logMessage(tag, "CITY:" + city);

                break;
            case R.id.pin_spinner:

                // Waits for the city restore so the saved pin is looked up in the restored city's
                // pin list. Unlike the state and city steps, it clears its flag at once without
                // comparing positions.
                if (null != flowController.getCustomerData() && !restoreCityPending && restorePinPending) {
                    restorePinPending = false;
                    pin_spinner.setSelection(pinAdapter.indexOfItem(flowController.getCustomerData().getPin()));
                }

                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Dismisses any dialog still open, shows a fresh loading dialog, then asks the presenter for
     * states; the answer comes back through onStates.
     */
    public void loadStates() {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = commonTask.showLoadingDialog(getFragmentManager());

        presenter.loadStates();

    }

    /**
     * Arms all three restore steps; onItemSelected then works through state, city and pin in that
     * order.
     */
    private void requestRestore() {
        restoreStatePending = true;
        restoreCityPending = true;
        restorePinPending = true;
    }

    @Override
    public void onStates(boolean status, String message, ArrayList<State> states) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (status) {
            if (states != null && states.size() > 0) {

                //1. Check for form data to restore
                if (flowController.getCustomerData() != null) {
                    // The flags are set before setItems so they are already in place when the
                    // spinner reports its first selection.
                    requestRestore();
                }

                //2. Set all states
                stateAdapter.setItems(State.getStates(states));
            }
        } else {
            if (!commonTask.isNetworkAvailable(getContext().getApplicationContext())) { //no network connection
                commonTask.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
            } else {
                commonTask.showSnackbar(rootView, getResources().getString(R.string.sorry_cannot_load_state_data) + ":" + message);
            }

        }
    }

    /**
     * The other SplashContract callbacks are empty; this screen only asks the presenter for
     * states.
     */
    @Override
    public void onBrands(boolean status, String message, ArrayList<Brand> brands) {

    }

    @Override
    public void onCategories(boolean status, String message, ArrayList<Category> categories) {

    }

    @Override
    public void onSearchResults(boolean status, String message, ArrayList<SearchedProductItem> searchedProductItem) {

    }

    @Override
    public void onKitStatuses(boolean status, String message, ArrayList<KitStatus> kitStatuses) {

    }

    @Override
    public void onKitItemStatuses(boolean status, String message, ArrayList<KitItemStatus> kitItemStatuses) {

    }

    @Override
    public void onDeletedDetails(boolean status, String message, ArrayList<DeletedDetails> deletedDetailsList) {

    }

    @Override
    public void onPause() {
        // The presenter is released here and again in onDestroyView.
        presenter.release();
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        presenter.release();
        super.onDestroyView();
    }
}
