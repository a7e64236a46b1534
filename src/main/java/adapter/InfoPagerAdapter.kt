package adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.FragmentInfoScreenBinding

/** The info screen's pages; page n plays the animation info_(n + 1).json from assets. */
class InfoPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val pageCount: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = pageCount

    override fun createFragment(position: Int): Fragment = InfoPageFragment.newInstance(position)
}

/**
 * The page number travels in the arguments, so a fragment the system recreates still knows its
 * animation.
 */
class InfoPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentInfoScreenBinding.inflate(inflater, container, false)
        val page = requireArguments().getInt(ARG_PAGE)
        binding.lottieView.setAnimation("info_${page + 1}.json")
        binding.lottieView.playAnimation()
        return binding.root
    }

    companion object {
        private const val ARG_PAGE = "page"

        fun newInstance(position: Int) = InfoPageFragment().apply {
            arguments = Bundle().apply { putInt(ARG_PAGE, position) }
        }
    }
}
