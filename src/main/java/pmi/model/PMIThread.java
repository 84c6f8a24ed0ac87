/*
 * Runs a PMIControl program step by step on its own thread, sleeping delay milliseconds between
 * steps, until the machine halts, execute throws, or stopExecution is called from another thread.
 */
package pmi.model;

public class PMIThread extends Thread {
	private PMIControl pmi;
	/**
	 * Volatile so that a stopExecution call from another thread is seen by the loop.
	 */
	private volatile boolean stopped;
	private int delay;
	private PMIExceptionListener exceptionListener;

	public PMIThread(PMI pmi) {
		this(pmi,0,null);
	}
	
	public PMIThread(PMIControl pmi, int delay) {
		this(pmi,delay,null);
	}


	public PMIThread(PMIControl pmi, int delay, PMIExceptionListener exceptionListener) {
		this.pmi = pmi;
		// Clamped because Thread.sleep rejects a negative time.
		this.delay = Math.max(0,delay);
		this.stopped = false;
		this.exceptionListener = exceptionListener;
	}
	
	public void run() {
		stopped = pmi.isHalted();

		while ( ! stopped) {
			try {
				pmi.execute();
				// A stopExecution during execute stays in force.
				stopped = stopped || pmi.isHalted();
				Thread.sleep(delay);
			} catch (PMIException e) {
				pmi.setHalted(true);
				stopped = true;
				if(exceptionListener != null) {
					exceptionListener.exceptionOccurred(e);
				}
			} catch (InterruptedException e) {
				// ignored
			}
		}
	}
	
	public void stopExecution() {
		stopped = true;
	}
	
	public boolean isStopped() {
		return stopped;
	}

}
