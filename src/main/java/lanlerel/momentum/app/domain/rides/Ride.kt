package lanlerel.momentum.app.domain.rides

/**
 * Amounts are mostly Float, but the aggregator sum stays a String as received.
 */
data class Ride(//Поездка
    val pid: String,//ID парка
    val dadd: String,//Дата открытия поездки
    val ntEventTime: String,//Время открытия поездки
    val type: String,//Тип заказа
    val num: String,//Номер поездки в парке
    val status: String,//Статус поездки
    val totalSum: Float,//Общая сумма поездки
    val csPartner: Float,//Сумма заказа (по таксометру)
    val csAggregator: String,//Сумма заказа (от Агрегатора)
    val cash: Float,//Удержано
    val clSum: Float,//Списано
    val aggregator: String,//Платформа
    val paymentId: String,//Способ оплаты
    val dataTime: String,//Дата и время поездки
    val dataWeek: String,//День недели
    val desc: String? = null,//Примечание
    val order: String? = null,//ID заказа в справочнике
)
