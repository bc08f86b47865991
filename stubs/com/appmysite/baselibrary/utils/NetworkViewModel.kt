// Stand-in for the maker's base library, which no registry serves.
package com.appmysite.baselibrary.utils

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/** Carries (connected, metered) from the device's default-network callbacks */
class NetworkViewModel(application: Application) : AndroidViewModel(application) {
    val networkConnection = MutableLiveData<Pair<Boolean, Boolean>>()
    private val connectivityManager = application.getSystemService(ConnectivityManager::class.java)
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            networkConnection.postValue(true to !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED))
        }

        override fun onLost(network: Network) {
            networkConnection.postValue(false to false)
        }
    }

    init {
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onCleared() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
