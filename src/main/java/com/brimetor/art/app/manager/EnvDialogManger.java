/*
 * Shows a dialog for switching the app between server environments, then saves the choice and
 * either restarts the app or re-initialises it in place. `show` takes the preset map from
 * `getEnvConfigs`, opens the dialog through `showEnvDialog`, and sends each list tap to
 * `onEnvSelected`. A preset environment goes straight to `saveAndRestart`. `CUSTOMER` instead
 * swaps the list for an edit panel, whose confirm button (wired in `bindDialogFields`) packs the
 * typed hosts and ports with `buildConfigMap` via `onSaveClicked`. `saveAndRestart` applies the
 * JSON to `ServerConfig`, stores it and the environment type in `LocalStore`, clears the user
 * session and notifies the `ConfigSaveListener` held in `listener`, while `restoreHostConfig` and
 * `getSavedEnvType` read those same keys back.
 */
package com.brimetor.art.app.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetor.art.app.AppApplication;
import com.brimetor.art.base.widgets.recycle.StableLinearLayoutManager;

import app.environment.EnvironmentItem;
import app.ui.binding.EnvironmentSwitchDialogBinding;
import app.main.ui.home.config.ServerConfig;
import app.settings.Settings;
import app.net.RestClient;
import app.storage2.LocalStore;
import app.main.account.user.session.UserSession;
import modules.base.common.util.process.Restarter;
import app.util2.JsonUtils;
import app.util2.LogTool;
import app.util3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EnvDialogManger {

    public enum EveironmentEnum {
        /**
         * The `type` codes are what is stored under `eveironment_type_key` and read back by
         * `getType`; `envName` is the label shown in the dialog title, and `UNKNOWN` (code 0)
         * stands for "nothing saved".
         */
        UNKNOWN(0, ""), CUSTOMER(1, "自定义"), ENV_DEVELOP(2, "开发环境(test-2)"), ENV_TEST(3, "测试环境(test)"), ENV_PRE_PRODUCT(4, "预发环境"), ENV_PRODUCT(5, "生产环境");
        public int type;
        public String envName;

        EveironmentEnum(int type, String envName){
            this.type = type;
            this.envName = envName;
        }

        /**
         * Linear scan over the constants; a code with no match, such as 9, or the default 0
         * returns `UNKNOWN`.
         */
        public static EveironmentEnum getType(int code){
            for (EveironmentEnum item : values()){
                if (code == item.type){
                    return item;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * 配置保存后的回调接口
     */
    public interface ConfigSaveListener {

        /**
         * 配置更新完成后的回调
         *
         * @param dialog 环境配置弹窗
         * @param selectedConfig 最终选中并保存的环境配置内容
         */
        void onConfigSaved(Dialog dialog, Map<String, Object> selectedConfig);
    }

    /**
     * 环境选中后的提示接口
     */
    public interface EnvSelectListener {

        /**
         * 环境被选中后的提示接口
         *
         * @param dialog 当前环境配置弹窗
         * @param selectedEnv 用户选中的环境类型
         * @param customerCallback 处理自定义环境的回调接口
         */
        void onEnvSelected(Dialog dialog, EveironmentEnum selectedEnv, CustomerCallback customerCallback);
    }

    /**
     * 选中自定义环境后的处理接口
     */
    public interface CustomerCallback {

        /**
         * 选中自定义环境的时候处理对应展示界面变化
         */
        void onSelected();
    }

    public volatile static EnvDialogManger instance = null;

    /**
     * Double-checked locking on the class object, relying on the `volatile` field so other threads
     * never see a half-built manager.
     */
    public static EnvDialogManger getInstance() {
        if (instance == null) {
            synchronized (EnvDialogManger.class) {
                if (instance == null) {
                    instance = new EnvDialogManger();
                }
            }
        }
        return instance;
    }

    /**
     * Set by `show`, read by `saveAndRestart` and reset to null by `clearListener` when the dialog
     * is dismissed.
     */
    public ConfigSaveListener listener;

    private void clearListener(DialogInterface dialog) {
        // dialog关闭时清除监听
        listener = null;
    }

    /**
     * 自定义环境“确定”按钮点击处理方法
     *
     * @param bind 当前弹窗View绑定类
     * @param context 当前根上下文实例引用
     * @param dialog 当前环境配置弹窗
     * @param restart 是否切换环境时候重启应用，true-重启应用，false-则不重启应用
     */
    private void onSaveClicked(EnvironmentSwitchDialogBinding bind, final Context context, final Dialog dialog, final boolean restart, View v) {
        // Reads the custom panel's fields in `buildConfigMap`'s parameter order: URL then port for
        // each of the api, gateway, public and file servers, then the web, image and download
        // URLs. The port text is turned into numbers by `StringUtils.toInt`.
        Map<String, Object> customerConfig = buildConfigMap(
                bind.edtBaseUrl.getText().toString().trim(), StringUtils.toInt(bind.edtBasePort.getText().toString().trim()),
                bind.edtGwUrl.getText().toString().trim(), StringUtils.toInt(bind.edtGwPort.getText().toString().trim()),
                bind.edtPublicUrl.getText().toString().trim(), StringUtils.toInt(bind.edtPublicPort.getText().toString().trim()),
                bind.edtFileUrl.getText().toString().trim(), StringUtils.toInt(bind.edtFilePort.getText().toString().trim()),
                bind.edtWebUrl.getText().toString(), bind.edtImageUrl.getText().toString().trim(),
                bind.edtDownloadUrl.getText().toString().trim());
        // A custom setup is saved under the `CUSTOMER` code (1), so `getSavedEnvType` later
        // reports it as custom.
        saveAndRestart(context, dialog, EveironmentEnum.CUSTOMER.type, customerConfig, restart);
    }

    /**
     * 环境被选中后的处理
     *
     * @param envConfigs 需要保存的环境配置集合
     * @param context 当前根上下文实例引用
     * @param restart true表示环境切换后重启应用，false则表示不重启应用
     * @param dialog 当前环境配置弹窗实例引用
     * @param selectedEnv 被选中的环境类型
     * @param customerCallback 自定义环境回调接口（当环境类型为CUSTOMER（自定义）时候才会回调）
     */
    private void onEnvSelected(Map envConfigs, Context context, boolean restart, Dialog dialog, EveironmentEnum selectedEnv, CustomerCallback customerCallback) {
        //true表示当前为生产或预发环境
        Settings.productBuild = (selectedEnv == EveironmentEnum.ENV_PRODUCT || selectedEnv == EveironmentEnum.ENV_PRE_PRODUCT);

        // Nothing is saved for `CUSTOMER` at this point: the callback only reveals the edit panel,
        // and saving waits for its confirm button. `productBuild` has already been set to false
        // for this case.
        if (selectedEnv == EveironmentEnum.CUSTOMER) {
            // 自定义环境选中的单独处理
            if (customerCallback != null)
                customerCallback.onSelected();
            return;
        }

        // Only `ENV_TEST` and `ENV_PRODUCT` carry preset maps in `getEnvConfigs`; the empty
        // `CUSTOMER` entry is never read here because of the early return above.
        Map<String, Object> selectedConfig = (Map<String, Object>) envConfigs.get(selectedEnv);
        saveAndRestart(context, dialog, selectedEnv.type, selectedConfig, restart);
    }

    /**
     * 保存切换后的环境配置，并重启或重新初始化应用
     *
     * @param context 当前根上下文实例引用
     * @param dialog 当前环境配置弹窗实例引用
     * @param environmentType 切换到的环境类型
     * @param config 切换到的环境的配置信息
     * @param restart true表示环境切换后重启应用，false则表示不重启应用
     */
    public final void saveAndRestart(Context context, Dialog dialog, int environmentType, Map<String, Object> config, boolean restart) {
        // `ServerConfig` is updated in memory first and the same JSON is then persisted, so
        // `restoreHostConfig` can replay exactly this configuration later.
        String configJson = JsonUtils.toJsonString(config);
        ServerConfig.applyServerJson(configJson);
        LocalStore.getInstance().update("host_config_info_key", configJson);
        LocalStore.getInstance().update("eveironment_type_key", environmentType);

        // The session is cleared on every switch, preset or custom, before the caller is notified.
        UserSession.getInstance().clearSession();
        dialog.dismiss();
        // The listener hears about the save after the dialog is dismissed but before any restart
        // or re-initialisation.
        if (listener != null)
            listener.onConfigSaved(dialog, config);

        // With `restart`, the process is restarted and the method returns, skipping the cache
        // clear and `initApp`. Without it, everything is reloaded in-process, which needs the
        // application context to be an `AppApplication` for the cast below.
        if (restart) {
            Restarter.restart(context);
            return;
        }

        // 清空缓存
        RestClient.clearCache();

        // 重新初始化应用
        ((AppApplication) context.getApplicationContext()).initApp();
    }

    /**
     * Builds the flat map that `saveAndRestart` serialises to JSON. The key spellings are the
     * stored format, ports go in as `Integer` values and URLs as strings, and every map carries
     * `LOCAL_BASE_PATH_FILE` as an empty string.
     */
    public final Map<String, Object> buildConfigMap(String apiUrl, int apiPort, String tgwUrl, int tgwPort, String publicUrl, int publicPort, String fileUrl, int filePort, String webUrl, String imageUrl, String downloadUrl) {
        Map configHostMap = new HashMap();
        configHostMap.put("APP_BASE_SERVER_URL", apiUrl);
        configHostMap.put("APP_BASE_SERVER_PORT", apiPort);

        configHostMap.put("APP_BASE_SERVER_URL_TGW", tgwUrl);
        configHostMap.put("APP_BASE_SERVER_PORT_TGW", tgwPort);

        configHostMap.put("APP_BASE_PUBLIC_URL", publicUrl);
        configHostMap.put("APP_BASE_PUBLIC_PORT", publicPort);

        configHostMap.put("APP_BASE_FILE_SERVER_URL", fileUrl);
        configHostMap.put("APP_BASE_FILE_SERVER_PORT", filePort);

        configHostMap.put("APP_BASE_WEB_URL", webUrl);
        configHostMap.put("APP_BASE_IMAGE_URL", imageUrl);
        configHostMap.put("APP_BASE_DOWNF_URL", downloadUrl);

        configHostMap.put("LOCAL_BASE_PATH_FILE", "");
        return configHostMap;
    }

    /**
     * Returns one item per enum, in the given order; a null or empty list gives an empty result
     * rather than null.
     */
    public final List<EnvironmentItem> buildEnvItems(List<EveironmentEnum> envList, EnvironmentItem.OnSelectListener itemSelectListener) {
        List<EnvironmentItem> list = new ArrayList<>();
        if (envList != null && !envList.isEmpty()) {
            for (EveironmentEnum env : envList) {
                list.add(new EnvironmentItem(env, itemSelectListener));
            }
        }
        return list;
    }

    public final Dialog showEnvDialog(Context context, List<EveironmentEnum> envList, final boolean restart, final EnvSelectListener envSelectListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key and outside touches do nothing; the dialog closes only
        // through the close icon or a save.
        dialog.setCancelable(false);
        EnvironmentSwitchDialogBinding bind = EnvironmentSwitchDialogBinding.inflate(LayoutInflater.from(context));
        ConstraintLayout rootView = bind.getRoot();
        bind.rlvMenuList.setLayoutManager(new StableLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Each tap goes to `envSelectListener`, along with a callback that hides the list and
        // shows the custom host panel; with a null listener, taps do nothing.
        bind.rlvMenuList.setData(buildEnvItems(envList, selectedEnv -> {
            if (envSelectListener != null) {
                envSelectListener.onEnvSelected(dialog, selectedEnv, () -> {
                    bind.rlvMenuList.setVisibility(View.GONE);
                    bind.rlCustomHostPanel.setVisibility(View.VISIBLE);
                });
            }
        }));

        // Pre-fills the custom panel with the current server values and wires its confirm button.
        bindDialogFields(context, dialog, bind, restart);
        bind.ivClose.setOnClickListener(v -> {
            if (dialog != null) dialog.dismiss();
        });
        // Whatever closes the dialog, dismissal drops the stored `ConfigSaveListener`, so a later
        // `show` starts without the previous caller's listener.
        dialog.setOnDismissListener(this::clearListener);

        // If setting the content or showing the dialog fails, the error is only logged and the
        // dialog is still returned to the caller.
        try {
            dialog.setContentView(rootView);
            dialog.show();
        } catch (Exception ex) {
            LogTool.logMessage(ex.getMessage());
        }

        return dialog;
    }

    /**
     * `LinkedHashMap` keeps insertion order, so `show` lists the environments as `CUSTOMER`,
     * `ENV_TEST`, `ENV_PRODUCT`.
     */
    public final LinkedHashMap<EveironmentEnum, Map<String, Object>> getEnvConfigs() {
        LinkedHashMap<EveironmentEnum, Map<String, Object>> envConfigs = new LinkedHashMap<EveironmentEnum, Map<String, Object>>();
        envConfigs.put(EveironmentEnum.CUSTOMER, new HashMap<String, Object>());

        envConfigs.put(EveironmentEnum.ENV_TEST, getTestConfig());
        envConfigs.put(EveironmentEnum.ENV_PRODUCT, getProductConfig());
        return envConfigs;
    }

    public final Map<String, Object> getProductConfig() {
        return buildConfigMap("https://api-app.service.example", 443, "https://api-app.service.example", 443, "https://api-public.service.example", 443, "https://file.service.example", 443, "https://api-m.service.example", "https://file.service.example", "https://file.service.example");
    }

    public final Map<String, Object> getTestConfig() {
        return buildConfigMap("https://api-app-test.service.example", 443, "https://api-app-test.service.example", 443, "https://api-public-test.service.example", 443, "https://file-test.service.example", 443, "https://api-m-test.service.example", "https://file-test.service.example", "https://file-test.service.example");
    }

    /**
     * A saved type wins; only when nothing valid is saved (`UNKNOWN`) does the build flavor
     * decide. For example, with nothing saved and the flavor "test", the `ENV_TEST` label is
     * returned, while an unmatched flavor gets the `UNKNOWN` label.
     */
    public String getEnvName() {
        EveironmentEnum currentEnvType = getSavedEnvType();
        switch (currentEnvType) {
            case UNKNOWN:
                String flavorType = Settings.flavor;
                LogTool.log("#### ---- flavorType: " + flavorType);

                if ("product".equals(flavorType)) {
                    return EveironmentEnum.ENV_PRODUCT.envName;
                }
                if ("preProduct".equals(flavorType)) {
                    return EveironmentEnum.ENV_PRE_PRODUCT.envName;
                }
                if ("test".equals(flavorType)) {
                    return EveironmentEnum.ENV_TEST.envName;
                }
                if ("develop".equals(flavorType)) {
                    return EveironmentEnum.ENV_DEVELOP.envName;
                }
                return EveironmentEnum.UNKNOWN.envName;
            default:
                return currentEnvType.envName;
        }
    }

    public EveironmentEnum getSavedEnvType() {
        Object oid = LocalStore.getInstance().get("eveironment_type_key");
        // A missing value or a non-`Integer` value is treated as code 0, which `getType` maps to
        // `UNKNOWN`.
        return EveironmentEnum.getType((oid == null || !(oid instanceof Integer)) ? 0 : (int) oid);
    }

    public final void bindDialogFields(Context context, final Dialog dialog, final EnvironmentSwitchDialogBinding bind, final boolean restart) {
        bind.tvEnvTitle.setText(String.format("当前环境:%1$s", getEnvName()));

        //将数据设置到交互View中展示
        bind.edtBaseUrl.setText(ServerConfig.apiBaseUrl);
        // Ports are shown as decimal text so that `onSaveClicked` can parse them back with
        // `StringUtils.toInt`.
        bind.edtBasePort.setText(String.valueOf(ServerConfig.apiPort));

        bind.edtGwUrl.setText(ServerConfig.apiTgwUrl);
        bind.edtGwPort.setText(String.valueOf(ServerConfig.apiTgwPort));

        bind.edtPublicUrl.setText(ServerConfig.publicApiUrl);
        bind.edtPublicPort.setText(String.valueOf(ServerConfig.publicApiPort));

        bind.edtFileUrl.setText(ServerConfig.fileServerUrl);
        bind.edtFilePort.setText(String.valueOf(ServerConfig.fileServerPort));

        bind.edtWebUrl.setText(ServerConfig.webUrl);
        bind.edtImageUrl.setText(ServerConfig.imageUrl);
        bind.edtDownloadUrl.setText(ServerConfig.downloadUrl);

        bind.tvConfirm.setOnClickListener(v -> onSaveClicked(bind, context, dialog, restart, v));
    }

    /**
     * 从本地存储恢复服务器配置
     */
    public void restoreHostConfig() {
        // Only a `String` value is passed to `applyServerJson`; anything else stored under the key
        // is ignored and the current `ServerConfig` stays as it is.
        Object oid = LocalStore.getInstance().getOrDefault("host_config_info_key", "");
        if (oid != null && oid instanceof String) {
            ServerConfig.applyServerJson((String) oid);
        }
    }

    public void show(Context context, final boolean restart, ConfigSaveListener listener) {
        // With no context, no dialog is shown and the listener is not stored; the caller is called
        // back at once with a null dialog and a null config so its flow can continue.
        if (context == null) {
            if (listener != null)
                listener.onConfigSaved(null, null);
            return;
        }
        this.listener = listener;

        Map<EveironmentEnum, Map<String, Object>> envConfigs = getEnvConfigs();
        // The selection lambda captures the same `envConfigs` map whose keys fill the list, so a
        // tapped item is always looked up in the map it came from.
        showEnvDialog(context, new ArrayList<>(envConfigs.keySet()), restart,
                (dialog, selectedEnv, customerCallback) -> onEnvSelected(envConfigs, context, restart, dialog, selectedEnv, customerCallback)).show();
    }
}
