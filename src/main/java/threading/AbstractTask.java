package threading;

import exceptions.Notification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import threading.events.TaskListener;

/**
 * Implementación base para la librería de tareas multihilos
 *
 */
abstract class AbstractTask implements Runnable {

	//Campo común para los estados de la tarea
	protected volatile TaskStatus status;
	//Campo de multithreading, le facilita un hilo real a las tareas
	protected Thread thread;
	//Colección de observadores (patrón observador)
	protected List<TaskListener> observers = new CopyOnWriteArrayList<>();
	
	/**
	 * Constructor por defecto
	 */
	protected AbstractTask() {
		
	}
	
	/**
	 * Añade un observador a la colección para ser notificado
	 * 
	 * @param observer el observador a registrar
	 */
	public void addTaskListener(TaskListener observer) {
		observers.add(observer);
	}
	
	/**
	 * Elimina el observador de la colección si es que está
	 * 
	 * @param observer el observador a desregistrar
	 */
	public void removeTaskListener(TaskListener observer) {
		observers.remove(observer);
	}
	
	/** @return {@link TaskStatus} el estado actual de la tarea */
	public TaskStatus getStatus() {
		return this.status;
	}
	
	/** @return {@code boolean} el estado de completación de la tarea */
	public boolean isCompleted() {
		// Faulted, Created and the in-progress states all report false.
		if(this.status == TaskStatus.RunToCompletion) {
			return true;
		}
		return false;
	}
	
	/** 
	 * 
	 * @return {@code boolean} el estado de fallo de la tarea. Esto es,
	 * sí durante su ejecución, una excepción no fue previamente preparada
	 */
	public boolean isFaulted() {
		if( this.status == TaskStatus.Faulted ) {
			return true;
		}
		return false;
	}
	
	/** Inicia la ejecución de la tarea en un nuevo hilo */
	public void start() {
		//Cambia el estado 
		this.status = TaskStatus.WaitingToRun;
		//Notifica el evento
		this.notifyStatusChanged();
		//Crea el hilo para la ejecución
		this.thread = new Thread(this);
		//Inicia el hilo para esta tarea
		this.thread.start();
	}
	
	/** Espera a que la tarea acabe o se termine de ser ejecutada */
	public void await() {
		// A task never started returns at once; otherwise it joins the thread, so the completion or
		// fault events have fired. A listener calling await() on the task thread does not join.
		if(this.thread != null && this.thread != Thread.currentThread()) {
			try {
				// Interruption is rethrown unchecked as a Notification holding only the interrupt
				// message.
				this.thread.join();
			} catch (InterruptedException e) {
				//Aplica a notificaciones, convierte las excepciones chequeadas en runtimes
				throw new Notification(e);
			}
		}
	}
	
	@Override
	public void run() {
		// Only a thread launched by start() finds WaitingToRun; a direct call, or a second run
		// after completion, throws here.
		if(this.status != TaskStatus.WaitingToRun) {
			throw new Notification("El método run() no debe ser invocado manualmente. Utilice start() en su lugar");
		} else {
			this.status = TaskStatus.Running;
			this.notifyStatusChanged();
		}
		//Implementación del trabajo
		this.doRun();
		// doRun marks failure by setting Faulted, so completion events fire only for runs that did
		// not throw.
		if(this.status != TaskStatus.Faulted) {
			this.status = TaskStatus.RunToCompletion;
			this.notifyStatusChanged();
			this.notifyTaskCompletion();
		}
	}
	
	//Métodos que la clase adaptada debe proveer para el delegate
	protected abstract void doRun();
	/**
	 * Subclasses fire these on the task thread, except the WaitingToRun event sent from the caller
	 * of start().
	 */
	protected abstract void notifyStatusChanged();
	protected abstract void notifyTaskCompletion();
}
