package base

import androidx.lifecycle.ViewModel

/** Base of the view models that use viewModelScope. */
abstract class BaseViewModel : ViewModel()
