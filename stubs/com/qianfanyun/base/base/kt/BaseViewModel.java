// Stand-in for the maker's base library view model: the common parent of the pages' view models.
package com.qianfanyun.base.base.kt;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
