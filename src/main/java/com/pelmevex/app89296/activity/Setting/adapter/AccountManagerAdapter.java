/*
 * Lists saved UserLoginEntity accounts below a header row and drives switching between them.
 * setAccounts copies the list in and finds the position of the signed-in uid. A row tap only posts
 * an AccountChangedEvent on the application bus. setSelectedAccount sends the login request,
 * stores the returned user data, runs AccountUtils.checkAccount and then completes the switch in
 * switchTo. setLoggedInUid moves the current marker to a uid and records that a change happened.
 */
package com.pelmevex.app89296.activity.Setting.adapter;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.util.AccountUtils;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.UserStorageUtils;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.UserManager;
import api.RegisterApi;
import blackbox.BlackBoxHelper;
import callback.ApiCallback;
import event.AccountChangedEvent;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The accounts saved on this device under a header row; adapter position p shows account p - 1.
 * Tapping another account signs in with its saved password.
 */
public class AccountManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ACCOUNT = 1;

    private final Context context;
    /**
     * This list is owned by the adapter: setAccounts clears and refills it, and getAccounts hands
     * out this live list.
     */
    private final List<UserLoginEntity> accounts = new ArrayList<>();
    /** Adapter position of the signed-in account, -1 when it is not in the list. */
    private int currentPosition = -1;
    /**
     * Only setLoggedInUid sets this, and nothing in this class sets it back to false.
     */
    private boolean accountChanged = false;

    public AccountManagerAdapter(Context context) {
        this.context = context;
    }

    public void setAccounts(List<UserLoginEntity> accounts) {
        this.accounts.clear();
        if (accounts != null) {
            this.accounts.addAll(accounts);
        }
        // The lookup runs after the refill so the marker matches the new list; it yields -1 when
        // the signed-in uid is not among the saved accounts.
        currentPosition = positionOf(UserManager.getInstance().getUid());
        notifyDataSetChanged();
    }

    public List<UserLoginEntity> getAccounts() {
        return accounts;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Whether another account was signed in on this page. */
    public boolean isAccountChanged() {
        return accountChanged;
    }

    public void setLoggedInUid(int uid) {
        // positionOf gives -1 for a uid that is not in the list, and then no row shows the current
        // marker.
        currentPosition = positionOf(uid);
        accountChanged = true;
        notifyDataSetChanged();
    }

    /**
     * Signs in with the saved account at the adapter position; the LoginEvent that follows marks
     * it current.
     */
    public void setSelectedAccount(int position) {
        // Taps on the current row, on the header at 0, or past the last account are ignored; for
        // example, with 3 accounts only positions 1 to 3 other than the current one proceed.
        if (position == currentPosition || position < 1 || position > accounts.size()) {
            return;
        }
        UserLoginEntity account = accounts.get(position - 1);
        Map<String, Object> map = new HashMap<>();
        map.put("username", account.getUserName());
        // The password the entity decodes is sent Base64-encoded in the request body.
        map.put("password", Base64.encodeToString(account.getDecodeUserPassword().getBytes(), Base64.DEFAULT));
        map.put("black_box", BlackBoxHelper.getBlackBox(context.getApplicationContext()));
        map.put("encode", 1);
        RetrofitManager.getInstance().create(RegisterApi.class).login(map).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onSuc(BaseEntity<UserDataEntity> entity) {
                UserDataEntity userData = entity.getData();
                // A success reply without data ends the switch with no toast and no state change.
                if (userData == null) {
                    return;
                }
                UserStorageUtils.saveUserData(context, userData, "account");
                // The account signed in before ends its session first, as a login over it does.
                AccountUtils.checkAccount(new AccountUtils.AccountCheckCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                        // The switch completes whether the account check succeeds or fails, so a
                        // failed check never blocks it.
                        switchTo(userData, account);
                    }

                    @Override
                    public void onFailure(String message) {
                        switchTo(userData, account);
                    }
                });
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int httpCode) {
                // On a transport failure only a toast is shown; currentPosition stays unchanged.
                Toast.makeText(context, "切换账号失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {
                // A rejected reply shows the server's text, or the generic message when the text
                // is null.
                Toast.makeText(context, entity.getText() == null ? "切换账号失败" : entity.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * The steps run in order: store the account with its password, apply the login data, then
     * request the IM account for the new user id.
     */
    private static void switchTo(UserDataEntity userData, UserLoginEntity account) {
        AccountUtils.saveAccount(userData, account.getDecodeUserPassword());
        AccountUtils.handleLoginSuccess(userData);
        LoginActivity.getImAccount(false, userData.getUser_id());
    }

    /**
     * A linear scan that returns the adapter position (index + 1) or -1; for example, a uid
     * matching accounts.get(1) gives 2.
     */
    private int positionOf(int uid) {
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).getUid() == uid) {
                return i + 1;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, even when there are no accounts.
        return position == 0 ? TYPE_HEADER : TYPE_ACCOUNT;
    }

    @Override
    public int getItemCount() {
        return accounts.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER) {
            // The header needs no binding, so an anonymous ViewHolder is enough, and
            // onBindViewHolder skips it because it is not an AccountViewHolder.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_account_manager_header, parent, false)) {
            };
        }
        return new AccountViewHolder(inflater.inflate(R.layout.item_account_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof AccountViewHolder)) {
            return;
        }
        AccountViewHolder accountHolder = (AccountViewHolder) holder;
        UserLoginEntity account = accounts.get(position - 1);
        accountHolder.nameView.setText(account.getUserName());
        // Only the row whose position equals currentPosition shows the marker;
        // notifyDataSetChanged rebinds all rows, so the marker moves.
        accountHolder.currentView.setVisibility(position == currentPosition ? View.VISIBLE : View.GONE);
        accountHolder.itemView.setOnClickListener(v -> {
            // The position is read when clicked rather than when bound, so it stays correct after
            // the list shifts; RecyclerView.NO_POSITION (-1) fails the >= 1 test.
            int adapterPosition = accountHolder.getAdapterPosition();
            if (adapterPosition >= 1 && adapterPosition != currentPosition) {
                // The tap does not sign in here; it only posts the adapter position and the uid on
                // the application bus.
                MyApplication.getBus().post(new AccountChangedEvent(adapterPosition, accounts.get(adapterPosition - 1).getUid()));
            }
        });
    }

    static class AccountViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView currentView;

        AccountViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_account_name);
            currentView = itemView.findViewById(R.id.tv_account_current);
        }
    }
}
