/*
 * Runs a four-step sell-kit wizard: a tab strip and step text sit above a container into which one
 * step fragment at a time is swapped. A single SellKitFullStep is created per fragment instance
 * and handed to every step fragment, so all steps share it. Steps move forward when a step
 * fragment calls back through onStepCompleted. Tab clicks can only jump to a step whose number is
 * at most the started step that object reports. Finishing step four hands control back to the host
 * activity's home tab.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.activities.SVC_HomeActivity;
import com.branebex.homeassure.pojos.sellkitspojos.SellKitFullStep;
import com.branebex.homeassure.svc_home_activity_root.listing.StepListener;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import javax.inject.Inject;

public class SVC_SellKitsFragment extends Fragment implements View.OnClickListener,StepListener {
    @BindView(R.id.step_text)
    AppCompatTextView step_text;
    @BindView(R.id.mandatory_filed_texx)
    AppCompatTextView mandatory_filed_texx;
    @BindView(R.id.step_tab_root_ll)
    LinearLayout step_tab_root_ll;
    @BindView(R.id.add_customer_tab)
    AppCompatTextView add_customer_tab;
    @BindView(R.id.add_product_tab)
    AppCompatTextView add_product_tab;
    @BindView(R.id.enter_kit_detail_tab)
    AppCompatTextView enter_kit_detail_tab;
    @BindView(R.id.payment_detail_tab)
    AppCompatTextView payment_detail_tab;
    @BindView(R.id.content_holder)
    FrameLayout content_holder;
    @Inject
    CommonTask injectedHelper;

    private FragmentManager fragmentManager;
    private View view;
    private SellKitFullStep sellKitFullStep;
    /**
     * Only feeds the denominator of the step text, so it must match the four steps that showStep
     * and highlightTab handle.
     */
    private final int totalSteps = 4;
    /**
     * Starts at 0, which matches no step, so the first showStep(1) always commits a transaction.
     */
    int currentStep = 0;

    public static SVC_SellKitsFragment newInstance() {
        SVC_SellKitsFragment fragment = new SVC_SellKitsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
    public SVC_SellKitsFragment() {
    }

    public SellKitFullStep getSellKitFullStep() {
        return sellKitFullStep;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        ((BranebexApplication) getActivity().getApplication()).getAppComponent().inject(this);
        // Created in onCreate rather than onCreateView, so the shared step data lives as long as
        // the fragment instance, not just its view.
        sellKitFullStep = new SellKitFullStep();
        Util.runGarbageCollection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_svc_sell_kits, container, false);
        ButterKnife.bind(this, view);
        // Must be assigned before showStep(1) below, which begins a transaction on it.
        fragmentManager = getFragmentManager();
        add_customer_tab.setOnClickListener(this);
        add_product_tab.setOnClickListener(this);
        enter_kit_detail_tab.setOnClickListener(this);
        payment_detail_tab.setOnClickListener(this);
        // Runs on every view creation, but it only replaces the content when currentStep is not
        // already 1; the tab highlight and title text are refreshed either way.
        showStep(1);
        return view;
    }

    private void updateStepText(int position) {
        // For example, position 2 gives "Step <b>2</b> of <b>4</b>", which Html.fromHtml renders
        // with bold numbers.
        step_text.setText(Html.fromHtml("Step <b>"+position+"</b> of <b>"+totalSteps+"</b>"));
    }

    /**
     * Clears all four backgrounds first so exactly one tab stays highlighted. A value outside 1–4
     * leaves none highlighted but still updates the step text.
     */
    private void highlightTab(int step_num) {
        add_customer_tab.setBackground(null);
        add_product_tab.setBackground(null);
        enter_kit_detail_tab.setBackground(null);
        payment_detail_tab.setBackground(null);
        switch (step_num) {
            case 1:
                add_customer_tab.setBackgroundResource(R.drawable.selected_tab_bg);
                break;
            case 2:
                add_product_tab.setBackgroundResource(R.drawable.selected_tab_bg);
                break;
            case 3:
                enter_kit_detail_tab.setBackgroundResource(R.drawable.selected_tab_bg);
                break;
            case 4:
                payment_detail_tab.setBackgroundResource(R.drawable.selected_tab_bg);
                break;
        }
        updateStepText(step_num);
    }

    /**
     * Re-showing the current step skips the transaction, so the step fragment keeps its state, but
     * the tab highlight and step text are still refreshed. Each step fragment is handed the shared
     * sellKitFullStep and this fragment as its navigator, which is how it calls back into
     * onStepCompleted. totalSteps must stay equal to the number of cases here.
     */
    private void showStep(int next) {
        if (currentStep != next) {
            currentStep = next;
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            switch (next) {
                case 1:
                    SVC_SellAddCustomerFragment svc_sellCustomerFragment = SVC_SellAddCustomerFragment.newInstance();
                    svc_sellCustomerFragment.setFlowController(sellKitFullStep);
                    svc_sellCustomerFragment.setNavigator(this);
                    ft.replace(R.id.content_holder, svc_sellCustomerFragment);
                    setToolbarTitle(getResources().getString(R.string.add_customer));
                    break;
                case 2:
                    SVC_SellAddProductFragment svc_sellAddProductFragment = SVC_SellAddProductFragment.newInstance();
                    svc_sellAddProductFragment.setSellData(sellKitFullStep);
                    svc_sellAddProductFragment.setStepNavigator(this);
                    ft.replace(R.id.content_holder, svc_sellAddProductFragment);
                    setToolbarTitle(getResources().getString(R.string.add_product));
                    break;
                case 3:
                    SVC_SellEnterKitDetailFragment svc_sellEnterKitDetailFragment = SVC_SellEnterKitDetailFragment.newInstance();
                    svc_sellEnterKitDetailFragment.setSellFlowData(sellKitFullStep);
                    svc_sellEnterKitDetailFragment.setStepNavigator(this);
                    ft.replace(R.id.content_holder, svc_sellEnterKitDetailFragment);
                    setToolbarTitle(getResources().getString(R.string.kit_detail));
                    break;
                case 4:
                    SVC_SellPaymentFragment svc_sellPaymentFragment = SVC_SellPaymentFragment.newInstance();
                    svc_sellPaymentFragment.setKitSession(sellKitFullStep);
                    svc_sellPaymentFragment.setStepListener(this);
                    ft.replace(R.id.content_holder, svc_sellPaymentFragment);
                    setToolbarTitle(getResources().getString(R.string.payment));
                    break;
            }
            ft.commit();
        }
        highlightTab(next);
    }

    @Override
    public void onClick(View v) {
        // Each tab opens its step only when its number is at most getStartedStep(). For example,
        // if that returns 2, the first two tabs switch steps, and the last two show the "complete
        // previous step" snackbar on the root view.
        if(sellKitFullStep!=null){
            switch (v.getId()) {
                case R.id.add_customer_tab:
                    if(1<=sellKitFullStep.getStartedStep()) {
                        showStep(1);
                    } else {
                        injectedHelper.showSnackbar(view, getResources().getString(R.string.u_must_complete_previous_step));
                    }
                    break;
                case R.id.add_product_tab:
                    if(2<=sellKitFullStep.getStartedStep()) {
                        showStep(2);
                    } else {
                        injectedHelper.showSnackbar(view, getResources().getString(R.string.u_must_complete_previous_step));
                    }
                    break;
                case R.id.enter_kit_detail_tab:
                    if(3<=sellKitFullStep.getStartedStep()) {
                        showStep(3);
                    } else {
                        injectedHelper.showSnackbar(view, getResources().getString(R.string.u_must_complete_previous_step));
                    }
                    break;
                case R.id.payment_detail_tab:
                    if(4<=sellKitFullStep.getStartedStep()) {
                        showStep(4);
                    } else {
                        injectedHelper.showSnackbar(view, getResources().getString(R.string.u_must_complete_previous_step));
                    }
                    break;
            }
        }
    }

    @Override
    public void onStepCompleted(int step) {
        switch (step) {
            case 1:
                showStep(2);
                break;
            case 2:
                showStep(3);
                break;
            case 3:
                showStep(4);
                break;
            case 4:
                ((SVC_HomeActivity) getActivity()).selectHomeTab();
                break;
        }
    }
    private void setToolbarTitle(String title) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The activity is null when the fragment is detached, so the title update is skipped in
        // that case.
        if (activity != null) {
            activity.getSupportActionBar().setTitle(title);
        }
    }
}
