/*
 * Base dialog holding one CompositeDisposable for subscriptions made during creation; it is
 * cleared both when the view is destroyed and when the dialog is destroyed.
 */
package fr.velnerel.cheminurbainv.dialog

import androidx.appcompat.app.AppCompatDialogFragment
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.KodeinAware

/**
 * Dialog super class
 */
abstract class AbstractDialog : AppCompatDialogFragment(), KodeinAware {

    private val onCreateDisposables = CompositeDisposable()

    protected fun getOnCreateDisposables() = onCreateDisposables

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the held subscriptions but keeps the container usable, so a recreated
        // view can add new ones.
        onCreateDisposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        onCreateDisposables.clear()
    }

}
