// Stand-in for the app's ad callback over the Tencent (GDT) ad SDK: what an ad slot reports back.
package ad;

public interface AdLoadListener {
    void onAdShow();

    void onClick();

    void onClose();

    void loadFail();
}
