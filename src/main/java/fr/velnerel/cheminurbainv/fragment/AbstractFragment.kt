/*
 * Base fragment that inflates the layout from getLayoutId without attaching it to the container.
 * It tracks whether it is attached to a context and holds a shared CompositeDisposable. Its Kodein
 * container comes from the closest one in the hierarchy. Subclasses must supply a layout id and
 * may override the permission flag.
 */
package fr.velnerel.cheminurbainv.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein

/**
 * Fragment super class
 */
abstract class AbstractFragment : Fragment(), KodeinAware {


    private var alive: Boolean = false
    /**
     * Default for getCheckPermission; subclasses change the result by overriding the getter, since
     * this value is fixed.
     */
    private val checkPermission: Boolean = true
    override val kodein: Kodein by closestKodein()

    protected fun isAlive(): Boolean {
        return alive
    }

    protected fun setAlive(alive: Boolean) {
        this.alive = alive
    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected open fun getCheckPermission(): Boolean {
        return checkPermission
    }

    private val disposables = CompositeDisposable()

    protected fun getDisposables() = disposables

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // alive stays true from onAttach until onDetach, so isAlive tells subclasses whether a
        // context is available.
        setAlive(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDetach() {
        super.onDetach()
        setAlive(false)
    }
}
