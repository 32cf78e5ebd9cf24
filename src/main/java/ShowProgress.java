import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

// Prints a progress line every paras[0] seconds while paras[1] (items done) is below paras[2]
// (items in all). The pattern gets {0} the time of day, {1} and {2} those counts, {3} the percentage.
class ShowProgress extends Thread {
	String pattern;
	/**
	 * This array is shared with the caller, which advances paras[1] as items are done.
	 */
	long[] paras;

	ShowProgress(String pattern, long[] paras) {
		this.pattern = pattern;
		this.paras = paras;
		// Daemon, so it never keeps the JVM running.
		setDaemon(true);
	}

	public void run() {
		while (paras[1] < paras[2]) {
			try {
				Thread.sleep(paras[0] * 1000);
			} catch (InterruptedException IE) {
				return;
			}
			// This is checked again after the sleep, so no line is printed once done. Here
			// paras[2] is above paras[1], so it is not zero: 30 of 120 gives 25.
			if (paras[1] < paras[2]) {
				System.out.println(MessageFormat.format(pattern, new Object[] {
						new SimpleDateFormat("HH:mm:ss").format(new Date()),
						Long.valueOf(paras[1]), Long.valueOf(paras[2]), Long.valueOf(paras[1] * 100 / paras[2]) }));
			}
		}
	}
} // end ShowProgress
