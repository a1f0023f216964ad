/*
 * Inflates the home layout and lets ButterKnife fill its view fields; it adds no behaviour of its
 * own, so the screen shows only what the layout draws.
 */
package com.normevo.outrigger.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.normevo.outrigger.R;
import com.normevo.outrigger.customviews.AnyTextView;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;

/**
 * The plain home screen opened after a bug report: banner, welcome note and four tiles, as
 * HomeFragment_ViewBinding binds them.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Null until ButterKnife.bind runs in onCreateView; no code in this class reads them.
     */
    ImageView imgZero;
    AnyTextView txtZero;
    LinearLayout linZero;
    ImageView imgOne;
    AnyTextView txtOne;
    LinearLayout linOne;
    ImageView imgTwo;
    AnyTextView txtTwo;
    LinearLayout linTwo;
    ImageView imgThree;
    AnyTextView txtThree;
    LinearLayout linThree;
    LinearLayout linWelcomeNote;
    AnyTextView txtWelcomeNote;
    ImageView imgDefaultBanner;
    RelativeLayout relBanners;
    ProgressBar imgProgressBar;
    ImageView imgMic;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding happens before the view is returned, because BaseFragment.onViewCreated runs
        // next and applies theming and listeners that would need these fields.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Empty, so no tile or banner gets a tap listener.
     */
    @Override
    protected void setEventListeners() {

    }
}
