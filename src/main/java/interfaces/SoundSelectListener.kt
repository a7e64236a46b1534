package interfaces

/** Sound list choices: the row picked in the adapter, and the sound name it stands for. */
interface SoundSelectListener {
    /**
     * Empty default bodies let a listener implement only the calls it needs.
     */
    fun onSoundSelected(position: Int) {}
    fun onSoundNameSelected(soundName: String) {}
    fun onVibrateCountChanged(vibrateCount: Int) {}
}
