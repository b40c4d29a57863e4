package app.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.Log
import android.view.View
import com.dalrivo.technologies.Draleto.R
import androidx.core.content.ContextCompat
import app.ui2.FontResolver
import kotlin.properties.Delegates
import app.notifications4.dpToPx

class HoleOverlayView(private val context: Context) : View(context) {

    private val mPaint: Paint
    /**
     * Delegates.notNull throws if read before applyDefaultSize has assigned it.
     */
    private var mWidth by Delegates.notNull<Int>()
    private var mHeight by Delegates.notNull<Int>()
    val offSetY: Float = 3.6f // Cambia este valor para mover el cuadro hacia arriba o abajo

    init {
        mPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.border_white_primary)
            strokeWidth = 10f
            style = Paint.Style.STROKE
        }
    }

    fun applyDefaultSize() {
        // Define las dimensiones predeterminadas
        mWidth = 600
        mHeight = 600
    }

    lateinit var canvas: Canvas
    lateinit var path: Path

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.canvas = canvas
        Log.d("width",this.width.toString())
        Log.d("height",this.height.toString())

        path = Path()

        // Tamaño del cuadro transparente (1/3 del alto de la pantalla)
        val boxWidth = this.height * 2f / 6f  // Ancho del cuadro
        val boxHeight = this.height * 2f / 6f  // Alto del cuadro

        // Crear el rectángulo del área transparente (centrado horizontalmente y subido verticalmente)
        val rectF = RectF(
            this.width / 2f - this.height / 6f,  // Punto izquierdo del cuadro
            this.height / offSetY,  // Punto superior ajustado para subir el cuadro
            this.width / 2f - this.height / 6f + boxWidth,  // Punto derecho del cuadro
            this.height / offSetY + boxHeight  // Punto inferior ajustado
        )

        // Añadir el rectángulo como un área transparente
        path.addRoundRect(rectF, 20f, 20f, Path.Direction.CW)  // Puedes ajustar el radio de las esquinas
        // With inverse even-odd fill, the clip keeps everything except the rectangle, so the box
        // stays see-through.
        path.fillType = Path.FillType.INVERSE_EVEN_ODD

        // Aplicar el path para dejar el área del rectángulo transparente
        canvas.clipPath(path)

        // Dibuja el color de fondo fuera del área del rectángulo transparente
        canvas.drawColor(ContextCompat.getColor(context, R.color.background_dark_form))

        // Ahora, dibuja el borde alrededor del área transparente
        val borderRect = RectF(
            this.width / 2f - this.height / 6f,
            this.height / offSetY,  // Ajuste en el borde superior
            this.width / 2f - this.height / 6f + boxWidth,
            this.height / offSetY + boxHeight  // Ajuste en el borde inferior
        )


        val borderPaint = Paint().apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.border_white_primary)  // Color del borde
            strokeWidth = 15f  // Ancho del borde
        }
        // Drawn inside the clip, so only the border's outer half outside the box shows.
        canvas.drawRoundRect(borderRect, 25f, 25f, borderPaint)


        // Establece el texto que deseas dibujar
        val text = context.getString(R.string.positionate_your_face_on_the_box_and_wait_a_little_second)

        val textPaint = Paint().apply {
            color = Color.WHITE
            textSize = 54f
            textAlign = Paint.Align.LEFT // Cambiar alineación a izquierda, ya que lo centraremos manualmente
            typeface = FontResolver.getFont(R.font.montserrat, context)
        }

        // Definir el ancho máximo disponible para el texto
        val marginStart = 120f  // Empieza desde el borde izquierdo
        val marginEnd = 120f    // Empieza desde el borde derecho
        // With a view 1080 wide this leaves 840 px per line; a view narrower than 240 px gives a
        // negative width.
        val textAreaWidth = width - marginStart - marginEnd

        // Dividir el texto en líneas que quepan en el ancho disponible
        val lines = mutableListOf<String>()
        var startIndex = 0
        while (startIndex < text.length) {
            // breakText measures forward; if it returned 0 the loop would never advance.
            val endIndex = startIndex + textPaint.breakText(text, startIndex, text.length, true, textAreaWidth, null)
            val line = text.substring(startIndex, endIndex)
            lines.add(line)
            startIndex = endIndex
        }

        // Posición vertical inicial para empezar a dibujar los textos
        val verticalSpacingInitial = dpToPx(60f)  // Espacio inicial respecto al cuadro
        // Baseline starts below the box: box top plus box height plus 60dp.
        var y = this.height * 2f / 6f + verticalSpacingInitial + height / offSetY  // Colocar después del cuadro y agregar el espacio de 60dp

        // Dibuja cada línea centrada horizontalmente
        for (line in lines) {
            val textWidth = textPaint.measureText(line)
            val x = (width - textWidth) / 2

            // Dibuja cada línea de texto
            canvas.drawText(line, x, y, textPaint)

            // Ajuste para espacio entre líneas
            y += textPaint.descent() - textPaint.ascent()
        }
    }
}
