/*
 * Does two jobs. Its methods post to named server endpoints, passing each reply to the caller's
 * OnFetchData callback. It also keeps one member record in private shared preferences under a
 * single key. Saving replaces the earlier record, deleting clears it, and reading parses it back.
 * getAppSettingsConfigurations also updates DockActivity.NSkey on success, before the caller's
 * callback runs.
 */
package com.normevo.outrigger.dao.member;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normevo.outrigger.activities.DockActivity;
import com.normevo.outrigger.callbacks.OnFetchData;
import com.normevo.outrigger.coredata.Member;
import com.normevo.outrigger.coredata.MemberCD;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.model.member.SettingsConfiguration;
import com.normevo.outrigger.model.newdesign.openchecks.MemberCheck;
import com.normevo.outrigger.model.newdesign.openchecks.PaymentRequest;
import com.normevo.outrigger.model.newdesign.valetparking.SurveyFeedback;
import com.normevo.outrigger.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * Member calls to the club server (settings, login, devices, roster, open checks) and the member
 * record kept on the device.
 */
public class MemberManager {
    private static final String KEY_MEMBER_CD = "member_cd";
    private final SharedPreferences preferences;

    public MemberManager(Context context) {
        // One private preferences file per app, so every MemberManager instance reads and writes
        // the same record.
        preferences = context.getSharedPreferences("member_store", Context.MODE_PRIVATE);
    }

    /** Client id 0 asks for the bundled client. The fetched nskey becomes DockActivity.NSkey. */
    public void getAppSettingsConfigurations(int clientId, OnFetchData callback) {
        // For example, 0 with a bundled client id of 7 posts clientId 7. With 0, Configuration's
        // client must be set first, or getClientId is called on null.
        int id = clientId == 0 ? Configuration.getInstance().getClient().getClientId() : clientId;
        NetworkUtils.post("getAppSettingsConfigurations", NetworkUtils.params("clientId", id), SettingsConfiguration.class, response -> {
            // NSkey changes only for a valid reply with a payload and is set before the callback,
            // so the callback already sees the new key; other replies leave it as it was.
            if (response.isValid() && response.getResponse() != null)
                DockActivity.NSkey = ((SettingsConfiguration) response.getResponse()).getOldNsKey();
            if (callback != null)
                callback.receivedData(response);
        });
    }

    public void validateMember(Member member, OnFetchData callback) {
        NetworkUtils.post("validateMember", member, Member.class, callback);
    }

    public void updateDeviceUniqueId(String encryptedMemberId, String deviceUniqueId, OnFetchData callback) {
        NetworkUtils.post("updateDeviceUniqueId", NetworkUtils.params("memberId", encryptedMemberId, "deviceUniqueId", deviceUniqueId), Boolean.class, callback);
    }

    public void updateDeviceToken(String memberId, String token, OnFetchData callback) {
        NetworkUtils.post("updateDeviceToken", NetworkUtils.params("memberId", memberId, "token", token), Boolean.class, callback);
    }

    public void logoutMember(String memberId, OnFetchData callback) {
        NetworkUtils.post("logoutMember", NetworkUtils.params("memberId", memberId), Boolean.class, callback);
    }

    public void getMembers(OnFetchData callback) {
        NetworkUtils.post("getMembers", NetworkUtils.params(), new TypeToken<ArrayList<Member>>() {}.getType(), callback);
    }

    public void getOpenChecks(String memberId, OnFetchData callback) {
        NetworkUtils.post("getOpenChecks", NetworkUtils.params("memberId", memberId), new TypeToken<ArrayList<MemberCheck>>() {}.getType(), callback);
    }

    public void payCheck(PaymentRequest paymentRequest, OnFetchData callback) {
        NetworkUtils.post("payCheck", paymentRequest, Boolean.class, callback);
    }

    public void submitSurveyFeedback(SurveyFeedback surveyFeedback, OnFetchData callback) {
        NetworkUtils.post("submitSurveyFeedback", surveyFeedback, Boolean.class, callback);
    }

    public void saveMemberCD(MemberCD memberCD) {
        // Overwrites any earlier record. apply() updates memory at once and writes to disk in the
        // background, so a getMemberCD right after already sees the new value.
        preferences.edit().putString(KEY_MEMBER_CD, new Gson().toJson(memberCD)).apply();
    }

    /** Removes the stored member record, whichever it is. */
    public void deleteMemberCD(MemberCD memberCD) {
        preferences.edit().remove(KEY_MEMBER_CD).apply();
    }

    /** The stored member record, or null. */
    public MemberCD getMemberCD() {
        // A new Gson parses the stored JSON each time, so every call returns a fresh object;
        // changing it alters nothing stored until saveMemberCD runs again.
        return new Gson().fromJson(preferences.getString(KEY_MEMBER_CD, null), MemberCD.class);
    }
}
