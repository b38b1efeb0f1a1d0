/*
 * Lets the user pick contacts from their follow list for a forum post. navToActivityFromForum must
 * store the callback before the screen opens, because the confirm button reads the static field.
 * The contacts list and the adapter share positions: contact i is row i, so the click listener
 * maps a tapped position straight to an entity. Choices live in the two AppSettings collections
 * rather than in the activity, so contacts ticked on an earlier visit come back checked when the
 * list loads.
 */
package com.pelmevex.app89296.activity.My;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.chat.ContactsDetailEntity;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import api.AccountApi;
import callback.ApiCallback;
import callback.Callback;
import network.RetrofitManager;
import retrofit2.Call;
import settings.AppSettings;

/**
 * The user's contacts (the people they follow, GET user/follow-list). Taps tick and untick them in
 * AppSettings.selectedContacts; "确定" hands the ticked ones to forumCallback and closes.
 */
public class SelectContactsActivity extends BaseActivity {

    /** Told the contacts picked for a post (to be mentioned with @). */
    public static Callback<List<ContactsDetailEntity>> forumCallback;

    /**
     * Overwrites any earlier callback, so only the latest caller is told of the choice.
     */
    public static void navToActivityFromForum(Activity activity, Callback<List<ContactsDetailEntity>> callback) {
        forumCallback = callback;
        activity.startActivity(new Intent(activity, SelectContactsActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_contacts);
        // Filled only when the follow list arrives; until then the adapter is empty and no row can
        // be tapped.
        final List<ContactsDetailEntity> contacts = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        final ListView list = findViewById(R.id.lv_contacts);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(adapter);
        // The ListView has already flipped the row's checked state when this listener runs, so
        // isItemChecked gives the new state.
        list.setOnItemClickListener((parent, view, position, id) -> {
            ContactsDetailEntity contact = contacts.get(position);
            if (list.isItemChecked(position)) {
                AppSettings.selectedContacts.add(contact);
                AppSettings.selectedContactIds.add(contact.getUser_id());
            } else {
                AppSettings.selectedContacts.remove(contact);
                // Boxing the id makes remove match the id by value, never by position.
                AppSettings.selectedContactIds.remove(Integer.valueOf(contact.getUser_id()));
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (forumCallback != null) {
                // Hands over a copy, so later changes to AppSettings.selectedContacts do not reach
                // the receiver's list.
                forumCallback.getData(new ArrayList<>(AppSettings.selectedContacts));
            }
            finish();
        });
        RetrofitManager.getInstance().create(AccountApi.class).getFollowList().enqueue(new ApiCallback<BaseEntity<List<ContactsDetailEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<ContactsDetailEntity>> result) {
                contacts.addAll(result.getData());
                for (ContactsDetailEntity contact : contacts) {
                    adapter.add(contact.getNickname());
                    // Each name is added before its check is set, so getCount() - 1 is the row
                    // just added. For example, the third contact lands at row 2 and is ticked if
                    // its id is in selectedContactIds.
                    list.setItemChecked(adapter.getCount() - 1, AppSettings.selectedContactIds.contains(contact.getUser_id()));
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<ContactsDetailEntity>>> call, Throwable t, int httpCode) {
            }

            @Override
            public void onOtherRet(BaseEntity<List<ContactsDetailEntity>> result, int ret) {
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
