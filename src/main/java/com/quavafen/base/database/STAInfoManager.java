/*
 * Stores analytics event records (event name, parameter string, timestamp) in a local database
 * through the DAO from DatabaseHelper, with both direct and RxJava-based access. updateSTAInfo,
 * getAllSTAInfo and clearInfo call the DAO on whatever thread calls them. createOrUpdateSTAInfo,
 * findAllSTAInfo and clearAllSTAInfo wrap those calls in an Observable that does the work on the
 * io scheduler and delivers its callbacks on the Android main thread. One lazily created instance
 * holds the Context that is used for every database lookup.
 */
package com.quavafen.base.database;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quavafen.base.database.dao.STADao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class STAInfoManager {

    private Context mContext;

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile STAInfoManager mIns;

    /**
     * Only the context from the first call is stored. Later calls return the existing instance and
     * ignore their argument.
     */
    public static STAInfoManager getInstance(Context context) {
        if (mIns == null) {
            synchronized (STAInfoManager.class) {
                if (mIns == null) {
                    mIns = new STAInfoManager(context);
                }
            }
        }
        return mIns;
    }

    private STAInfoManager(Context context) {
        this.mContext = context;
    }

    /**
     * 更新埋点信息
     */
    public STAInfo updateSTAInfo(STAInfo info) {
        // A null record returns null before the database is touched. Otherwise the insert runs on
        // the caller's thread, which is the io thread when reached from createOrUpdateSTAInfo.
        if (info == null) {
            return null;
        }
        DatabaseHelper.getInstance(mContext).getStaDao().insert(info);
        Log.i("Don", "updateSTAInfo: 埋点数据插入成功");
        return info;
    }

    /**
     * 获取所有埋点
     */
    public List<STAInfo> getAllSTAInfo() {
        STADao staDao = DatabaseHelper.getInstance(mContext).getStaDao();
        // Returns a new empty list when the DAO gives null or no rows, so callers never receive
        // null.
        if (staDao.getAll() != null && staDao.getAll().size() > 0) {
            return staDao.getAll();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 清空本地埋点信息
     */
    public void clearInfo(List<STAInfo> list) {
        STADao staDao = DatabaseHelper.getInstance(mContext).getStaDao();
        // Deletes only the records in the passed list, and only when the table currently holds at
        // least one row; on an empty table the DAO delete is never called.
        if (staDao.getAll() != null && staDao.getAll().size() > 0) {
            staDao.deleteAll(list);
        }
    }

    /**
     * 存储或更新埋点信息
     */
    public void createOrUpdateSTAInfo(final String eventName, final String parameters) {
        // A null or empty parameter string stores nothing. The event name is not checked and may
        // be null.
        if (parameters == null || TextUtils.isEmpty(parameters)) {
            return;
        }

        Observable.create(new ObservableOnSubscribe<STAInfo>() {
            @Override
            public void subscribe(ObservableEmitter<STAInfo> emitter) throws Exception {
                STAInfo info = new STAInfo();
                info.setEventName(eventName);
                info.setParameters(parameters);
                // The timestamp is in milliseconds since the epoch and is taken when the io thread
                // runs this block, not when the method was called.
                info.setTime(System.currentTimeMillis());
                emitter.onNext(updateSTAInfo(info));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<STAInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(STAInfo staInfo) {
                // Both outcomes are only logged; the caller gets no result or callback.
                Log.i("Don", "onNext: 埋点数据更新成功");
            }

            @Override
            public void onError(Throwable e) {
                Log.i("Don", "onNext: 埋点数据更新失败");

            }

            @Override
            public void onComplete() {
            }
        });
    }

    public interface STAInfoListener {
        void onSuccess(List<STAInfo> list);

        void onFailed(String error);
    }

    public void findAllSTAInfo(final STAInfoListener listener) {
        Observable.create(new ObservableOnSubscribe<List<STAInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<STAInfo>> emitter) throws Exception {
                // getAllSTAInfo never returns null, so a list is always emitted unless the
                // database call throws.
                emitter.onNext(getAllSTAInfo());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<STAInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<STAInfo> list) {
                // An empty result reaches neither listener callback. onFailed is called only for
                // exceptions raised by the database work.
                if (list != null && list.size() > 0) {
                    if (listener != null) {
                        listener.onSuccess(list);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    // The listener gets the throwable's toString, on the main thread.
                    listener.onFailed(e.toString());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void clearAllSTAInfo(final List<STAInfo> infoList) {
        Observable.create(new ObservableOnSubscribe<List<STAInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<STAInfo>> emitter) throws Exception {
                // Nothing is emitted here, and the observer below has empty bodies, so the
                // deletion itself is the whole effect of this call.
                clearInfo(infoList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<STAInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<STAInfo> list) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void postStaInfo(List<STAInfo> list) {
    }

}
