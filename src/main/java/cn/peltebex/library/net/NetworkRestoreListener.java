/*
 * Callback a page implements to hear that the network is back.
 */
package cn.peltebex.library.net;

/**
 * 网络恢复时的回调
 */
public interface NetworkRestoreListener {
    public void onNetworkRestored();
}
